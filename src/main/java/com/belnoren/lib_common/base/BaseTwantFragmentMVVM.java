/*
 * The MVVM screens run in a fixed order. onCreateView inflates the layout id, creates the view
 * model of the class that viewModelClass resolves and binds it to initVariableId. onViewCreated
 * then gives the binding the view's lifecycle and calls initData before initViewObservable.
 * binding and viewModel are set only from onCreateView on.
 */
package com.belnoren.lib_common.base;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A data-binding screen: binds the layout that initContentView names, creates its view model (the second type
 * argument, scoped to this screen) and hands it to the layout's variable initVariableId, then runs initData and
 * initViewObservable once the view exists. LiveData in the layout's expressions follow the view's lifecycle.
 */
public abstract class BaseTwantFragmentMVVM<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment {
    protected V binding;
    protected VM viewModel;

    /**
     * Only the returned layout id is used; the inflate arguments are passed so a subclass can
     * choose by them.
     */
    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** The binding variable (a BR id) that receives the view model. */
    public abstract int initVariableId();

    /**
     * Hook that runs once the binding has its lifecycle owner; it is empty by default.
     */
    public void initData() {
    }

    /**
     * Hook that runs right after initData, so observers can rely on what initData set up.
     */
    public void initViewObservable() {
    }

    public V getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        Application application = requireActivity().getApplication();
        // Generics are erased, so the view model class is found by reflection. The view model must
        // exist before the next line hands it to the layout.
        viewModel = ViewModelFactory.INSTANCE.createViewModel(this, application, viewModelClass());
        binding.setVariable(initVariableId(), viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The owner is the view's lifecycle, not the fragment's, so layout LiveData stops updating
        // when the view is destroyed while the fragment stays on the stack.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        initData();
        initViewObservable();
    }

    /** Back, the key or a title's back button (which calls this), leaves the screen. */
    @Override
    public boolean onBackPressedSupport() {
        // Always consumes back; the stack pop itself happens inside hideSoftInputPop.
        hideSoftInputPop();
        return true;
    }

    @SuppressWarnings("unchecked")
    private Class<VM> viewModelClass() {
        // Walks up from the runtime class to the class that extended this one with concrete
        // arguments. For C extends A, where A extends BaseTwantFragmentMVVM<B, M>, the first step
        // sees C's superclass A, which is unparameterized. The second step sees
        // BaseTwantFragmentMVVM<B, M> and returns M.
        for (Class<?> c = getClass(); c != BaseTwantFragmentMVVM.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == BaseTwantFragmentMVVM.class) {
                // Index 1 is VM; index 0 is the binding type V.
                return (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1];
            }
        }
        // If no class in the chain gave concrete arguments, a plain BaseViewModel is created.
        return (Class<VM>) (Class<?>) BaseViewModel.class;
    }
}
