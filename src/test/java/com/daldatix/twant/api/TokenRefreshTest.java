/*
 * Checks what Api does with a token the server treats as expired. With a usable refresh token the
 * request is retried with a new token and answered. A second expiry, after that refresh token is
 * spent, drops the login. The first half goes through getUI's callback, the second through syncGet
 * on the test thread.
 */
package com.daldatix.twant.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.daldatix.twant.TestServer;
import com.daldatix.twant.util.TokenUtil;
import com.daldatix.twant.util.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A request refused for an expired token is sent again with a token AccessTokenRepository refreshes. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {
    @After
    public void awaitAnswers() throws Exception {
        TestServer.awaitAnswers();
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestAnsweredOrTheTokensDropped() throws Exception {
        // The StubServer is started inside the test, since there is no @Before here.
        TestServer.start();
        TokenUtil.setTokens("expired-token", "seed-refresh-4-for-the-token-refresh-test");

        ApiTest.Answer info = new ApiTest.Answer();
        Api.getUI("/member/info", null, info);
        JSONObject answer = new JSONObject(info.await().response);
        assertEquals("Dee", answer.getJSONObject("datas").getJSONObject("memberInfo").getString("nickName"));
        // The stored token must have changed, which shows the refresh replaced it before the
        // retry.
        assertNotEquals("expired-token", User.getToken());
        assertTrue(User.isLogin());

        // the refresh token was used up by that refresh: a second expiry ends the login
        TokenUtil.setTokens("expired-token", "seed-refresh-4-for-the-token-refresh-test");
        // syncGet returns the body as text; code 401 is the answer once the refresh is refused.
        assertEquals(401, new JSONObject(Api.syncGet("/member/info", null)).getInt("code"));
        assertTrue(!User.isLogin());
    }
}
