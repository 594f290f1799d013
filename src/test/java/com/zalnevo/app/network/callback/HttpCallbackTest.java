/*
 * Exercises the HTTP callback path against the test server. Calls built by RetrofitClient are
 * bound to a CancelableBaseModel and enqueued with an HttpCallback that relays into an Answer.
 * Each test then checks which code, message and cause reach onError. A server refusal keeps the
 * server's code and message, and an expired login also clears the stored member and starts
 * MainActivity. A 404, a refused connection or an unparsable body each map to a ResultCode client
 * code. An unbound call refuses to run, and a cancelled call answers nothing.
 */
package com.zalnevo.app.network.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.NetworkErrorException;
import android.app.Application;

import com.zalnevo.app.global.utils.ChecksumUtils;
import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.data.entity.LoginMemberBean;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.network.gson.GsonProvider;
import com.zalnevo.test.ShopTest;

import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit2.http.POST;
import retrofit2.http.Url;

public class HttpCallbackTest extends ShopTest {

    /** Posts to any URL through the app's own client; a relative URL is a path of the stand-in. */
    interface AnyPath {
        @POST
        HttpCall<HttpResult<Object>> post(@Url String url);

        @POST
        HttpCall<HttpResult<String>> postForText(@Url String url);
    }

    /**
     * Built from the shared client, so these calls go through the same converters and call adapter
     * as the app's models.
     */
    private final AnyPath api = RetrofitClient.INSTANCE.create(AnyPath.class);

    /**
     * Forwards both callbacks unchanged, so the assertions can read the outcome off the Answer.
     */
    private static <T> HttpCallback<T> relay(final Answer<T> answer) {
        return new HttpCallback<T>() {
            @Override
            public void onSuccess(T t) {
                answer.onSuccess(t);
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                answer.onError(code, message, throwable);
            }
        };
    }

    /**
     * The call is bound before it is enqueued because enqueueing an unbound call throws
     * IllegalArgumentException, as the last test shows. The assertion after settle() fails the
     * test if neither callback fired.
     */
    private static <T> Answer<T> send(HttpCall<HttpResult<T>> call) {
        Answer<T> answer = new Answer<>();
        call.bind(new CancelableBaseModel()).enqueue(relay(answer));
        settle();
        assertTrue("no answer", answer.answered);
        return answer;
    }

    @Test
    public void aRefusalReachesOnErrorWithTheServersCodeAndMessage() {
        Answer<LoginMemberBean> answer = new Answer<>();
        // Hashing a prefixed password yields a hash that cannot match the member's, so the server
        // refuses the login.
        new MemberModel2().login(MOBILE, ChecksumUtils.hash("not-" + PASSWORD), "", answer);
        settle();

        assertEquals("003001", answer.code);
        assertEquals("wrong password", answer.message);
    }

    @Test
    public void anExpiredLoginLogsTheMemberOutAndOpensTheHome() {
        Application app = RuntimeEnvironment.getApplication();
        // Stores a member whose token the server rejects, so the next authenticated call comes
        // back with the expiry code.
        DqgApplication.setLoginMember(app, GsonProvider.createGson().fromJson(
                "{\"memberId\":\"1\",\"token\":\"expired\"}", LoginMemberBean.class));

        Answer<MemberBean> answer = new Answer<>();
        new MemberModel2().getMemberInfo(answer);
        settle();

        assertEquals(ResultCode.LOGIN_EXPIRED_CODE, answer.code);
        assertEquals("\u767b\u5f55\u4fe1\u606f\u5931\u6548\uff0c\u8bf7\u60a8\u91cd\u65b0\u767b\u5f55", answer.message);
        assertFalse(DqgApplication.isLoggedIn(app));
        assertEquals("", DqgApplication.getPrefs(app).getString(DqgApplication.LOGIN_MEMBER_KEY));
        // The expiry handling also starts MainActivity, which is read here from the application's
        // queue of started activities.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failuresOnTheWayGetTheClientCodes() throws Exception {
        // The server does not serve this path. Its 404 status becomes SERVER_ERROR_CODE, with the
        // status at the start of the message and a NetworkErrorException as the cause.
        Answer<Object> notFound = send(api.post("no/such/path"));
        assertEquals(ResultCode.SERVER_ERROR_CODE, notFound.code);
        assertTrue(notFound.message, notFound.message.startsWith("404"));
        assertTrue(notFound.cause instanceof NetworkErrorException);

        int closedPort;
        // Port 0 asks the system for a free loopback port. The socket closes on leaving the block,
        // so the port then has no listener and the connection is refused with a ConnectException.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        Answer<Object> unreachable = send(api.post("http://127.0.0.1:" + closedPort + "/"));
        assertEquals(ResultCode.NETWORK_ERROR_CODE, unreachable.code);
        assertTrue(unreachable.cause instanceof ConnectException);

        // The list endpoint's body is read here as a String result. The test expects that parse to
        // fail and map to JSON_ERROR_CODE.
        Answer<String> listForText = send(api.postForText("location/point/list"));
        assertEquals(ResultCode.JSON_ERROR_CODE, listForText.code);
    }

    @Test
    public void aCallRunsOnlyBoundAndACancelledOneAnswersNothing() {
        try {
            // Enqueued without bind(), so the call must throw before any request is sent.
            api.post("location/point/list").enqueue(relay(new Answer<Object>()));
            fail("an unbound call ran");
        } catch (IllegalArgumentException expected) {
        }

        MemberModel2 model = new MemberModel2();
        Answer<LoginMemberBean> answer = new Answer<>();
        model.login(MOBILE, ChecksumUtils.hash(PASSWORD), "", answer);
        // Cancelling right after the login starts must suppress both callbacks, even once the
        // response has arrived.
        model.cancelAll();
        settle();
        assertFalse(answer.answered);
    }
}
