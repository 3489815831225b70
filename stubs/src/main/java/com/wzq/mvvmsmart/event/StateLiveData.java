/*
 * Stand-in for MVVMSmart's StateLiveData (com.wzq.mvvmsmart, served by no registry): the state of a view model's
 * requests, which screens observe (e.g. to close a loading popup and show the error message).
 */
package com.wzq.mvvmsmart.event;

import androidx.lifecycle.MutableLiveData;

public class StateLiveData extends MutableLiveData<StateLiveData.StateEnum> {
    public enum StateEnum {
        Success,
        Error
    }

    public MutableLiveData<StateEnum> getStateEnumMutableLiveData() {
        return this;
    }

    public void postSuccess() {
        postValue(StateEnum.Success);
    }

    public void postError() {
        postValue(StateEnum.Error);
    }
}
