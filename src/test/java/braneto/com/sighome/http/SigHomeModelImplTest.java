/*
 * Logs in through SigHomeModelImpl against the server state that AppRun sets up, covering a
 * success, a wrong password, an unknown phone and a body whose md5 does not match.
 */
package braneto.com.sighome.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import braneto.com.sighome.http.model.entity.request.LoginRequest;
import braneto.com.sighome.http.model.entity.result.LoginResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.run.AppRun;
import braneto.com.sighome.util.EncryptionUtils;

/**
 * Requests go through SigHomeModelImpl as POST cmdid=NNNN with the md5 of their JSON body, over TLS,
 * to the server stand-in, which does the work on its own state.
 */
@RunWith(RobolectricTestRunner.class)
public class SigHomeModelImplTest {

    /**
     * The password is sent as its SHA-256. The request's own md5 is used unless one is passed in,
     * and toBlocking().first() waits for the first answer.
     */
    private static LoginResult login(String phone, String password, String md5) {
        LoginRequest request = new LoginRequest(EncryptionUtils.SHA256(password), phone, false);
        return new SigHomeModelImpl().loginAction(md5 != null ? md5 : EncryptionUtils.MD5(request), request)
                .toBlocking().first();
    }

    @Test
    public void loginIsAnsweredFromTheServersAccountsAndTheMd5IsChecked() {
        AppRun run = new AppRun();
        // The account stores the same SHA-256 the request carries, so the two compare equal.
        run.server.state.addUser("13800000001", EncryptionUtils.SHA256("abc123"));

        LoginResult ok = login("13800000001", "abc123", null);
        assertEquals("0", ok.getErrcode());
        // The session id returned is the one the server recorded for that phone.
        assertEquals(run.server.state.usersByPhone.get("13800000001").sessionid, ok.getSessionid());
        assertNotNull(ok.getUsrid());

        assertEquals("11", login("13800000001", "wrong1", null).getErrcode());
        assertEquals("12", login("13900000009", "abc123", null).getErrcode());
        // Right phone and password, but an md5 not computed from the body, are refused with 401.
        assertEquals("401", login("13800000001", "abc123", "0123456789abcdef0123456789abcdef").getErrcode());
    }
}
