package braneto.com.sighome.http;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.request.LoginRequest;
import braneto.com.sighome.http.model.entity.result.LoginResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.RetrofitHelper;
import braneto.com.sighome.http.remote.own.RemoteAddress;
import braneto.com.sighome.util.EncryptionUtils;

/**
 * One login (5013) through SigHomeModelImpl to an HTTPS server on loopback that uses the build's
 * stub-server key; the JVM trusts it through javax.net.ssl.trustStore. Conscrypt is off because the
 * JDK's TLS server in this JVM fails while Conscrypt is the first security provider.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SigHomeModelImplTest {

    private final String mOldPath = RemoteAddress.getRequestPath();
    private HttpsServer mServer;
    private String mPath;
    private String mMd5;
    private String mBody;

    @After
    public void stopServerAndRestoreAddress() {
        if (mServer != null) {
            mServer.stop(0);
        }
        // RemoteAddress and RetrofitHelper are static: give later tests the address they had
        Uri old = Uri.parse(mOldPath);
        BaseApplication.getInstance().getCurrentConfig().setString("contral_address", old.getHost());
        BaseApplication.getInstance().getCurrentConfig().setString("contral_port", String.valueOf(old.getPort()));
        RemoteAddress.initAddress();
        RetrofitHelper.clearCache();
    }

    @Test
    public void loginIsPostedAsCmdidWithMd5OfItsJsonBody() throws Exception {
        // the build's key; surefire points javax.net.ssl.trustStore at its certificate
        startServer(new File(System.getProperty("stub.server.keystore")));
        BaseApplication.getInstance().getCurrentConfig().setString("contral_address", "localhost");
        BaseApplication.getInstance().getCurrentConfig().setString("contral_port", String.valueOf(mServer.getAddress().getPort()));
        RemoteAddress.initAddress();
        RetrofitHelper.clearCache();

        LoginRequest request = new LoginRequest(EncryptionUtils.SHA256("123456"), "13800000000", false);
        LoginResult result = new SigHomeModelImpl().loginAction(EncryptionUtils.MD5(request), request)
                .toBlocking().first();

        assertEquals("/cmdid=5013", mPath);
        assertEquals(hex("MD5", mBody), mMd5);
        JsonObject json = JsonParser.parseString(mBody).getAsJsonObject();
        assertEquals("13800000000", json.get("loginname").getAsString());
        assertEquals(hex("SHA-256", "123456"), json.get("passwd").getAsString());
        assertEquals("5013", json.get("cmdid").getAsString());
        assertEquals("0", result.getErrcode());
        assertEquals("s1", result.getSessionid());
        assertEquals("7", result.getUsrid());
    }

    private void startServer(File keyFile) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyFile)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        mServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.setHttpsConfigurator(new HttpsConfigurator(context));
        mServer.createContext("/", exchange -> {
            mPath = exchange.getRequestURI().getPath();
            mMd5 = exchange.getRequestHeaders().getFirst("md5");
            mBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = "{\"errcode\":\"0\",\"errmsg\":\"\",\"sessionid\":\"s1\",\"usrid\":\"7\"}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        mServer.start();
    }

    private static String hex(String algorithm, String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
