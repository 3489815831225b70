/*
 * Tests of Api's callback requests against the StubServer started before each test: a GET and a
 * POST with a member's token, an error answer checked by ToastUtil.checkError, and a refused
 * connection on a closed port. Every answer goes through Answer, which records what the UICallback
 * got and on which thread. The @After step waits for calls still in flight, so their answers do
 * not land in the next test.
 */
package com.daldatix.twant.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daldatix.twant.TestServer;
import com.daldatix.twant.util.TokenUtil;
import com.daldatix.twant.util.ToastUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

import okhttp3.Call;

/** The Api paths every job rests on, through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    /** What a UICallback got, and whether on the main thread. */
    static class Answer extends UICallback {
        /**
         * volatile, so a write from whatever thread runs the callback is seen by await's loop.
         */
        volatile String response;
        volatile IOException failure;
        volatile boolean done;
        volatile boolean onMainThread;

        @Override
        public void onFailure(Call call, IOException e) {
            failure = e;
            finish();
        }

        @Override
        public void onResponse(Call call, String responseStr) {
            response = responseStr;
            finish();
        }

        void finish() {
            // The thread is recorded before done is set, so await never sees done while
            // onMainThread is still unset.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        Answer await() throws InterruptedException {
            // Polls every 10 ms with an idle each time, because a callback posted to the main
            // looper runs only when the looper is idled; fails after 10 s.
            for (long end = System.currentTimeMillis() + 10_000; !done; Thread.sleep(10)) {
                if (System.currentTimeMillis() > end) {
                    fail("no answer");
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A callback that ran on another thread fails here even if it brought the right data.
            assertTrue("answered on the main thread", onMainThread);
            return this;
        }
    }

    @After
    public void awaitAnswers() throws Exception {
        TestServer.awaitAnswers();
    }

    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void getAndPostAnswerOnTheMainThreadWithTheMembersToken() throws Exception {
        // The seeded token pair logs the test in as the member whose nickName is checked below.
        TokenUtil.setTokens("seed-token-1", "seed-refresh-1");

        Answer info = new Answer();
        Api.getUI("/member/info", null, info);
        // The payload sits under datas, here at datas.memberInfo.
        JSONObject member = new JSONObject(info.await().response).getJSONObject("datas").getJSONObject("memberInfo");
        assertEquals("Ana", member.getString("nickName"));

        Answer favorite = new Answer();
        // The server answers code 200 with goodsFavorite 1 for commonId 1002 sent with state 1.
        Api.postUI("/app/goods/favorite", new JSONObject().put("commonId", 1002).put("state", 1), favorite);
        JSONObject answer = new JSONObject(favorite.await().response);
        assertEquals(200, answer.getInt("code"));
        assertEquals(1, answer.getJSONObject("datas").getInt("goodsFavorite"));
    }

    @Test
    public void serverErrorIsAnsweredThroughCheckError() throws Exception {
        // With no tokens the request is refused; checkError must return true and show the login
        // prompt as a toast after an idle.
        TokenUtil.deleteTokens();

        Answer info = new Answer();
        Api.getUI("/member/info", null, info);
        assertTrue(ToastUtil.checkError(RuntimeEnvironment.getApplication(), info.await().response));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("請先登錄", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkFailureReachesOnFailure() throws Exception {
        int closedPort;
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so the connect is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Answer answer = new Answer();
        // A full URL is passed instead of a path, and the test expects Api to use it as given.
        Api.getUI("http://127.0.0.1:" + closedPort + "/api/member/info", null, answer);
        assertTrue(answer.await().failure != null && answer.response == null);
    }
}
