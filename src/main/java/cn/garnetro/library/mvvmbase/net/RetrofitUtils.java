package cn.garnetro.library.mvvmbase.net;

import android.util.Base64;

import cn.garnetro.library.mvvmbase.net.pojo.AesEntity;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.ResponseBody;

import rx.functions.Func1;

/**
 * Wire format of the "d" value, both ways (the stand-in server uses the same):
 * - request: the key/value pairs as one JSON object (Gson, keys in the given order, a null value
 *   sent as ""), e.g. {"type":"msg_num","uid":"7","shebeiid":"ab12"};
 * - that JSON text (UTF-8) encrypted with AES/ECB/PKCS5Padding under the 16-byte ASCII key KEY,
 *   then Base64 (android.util.Base64.NO_WRAP, standard alphabet with padding);
 * - reply body: JSON {"d":"<encrypted>","rows":[{"d":"<encrypted>"}]}, each d encrypted the same
 *   way around the reply JSON.
 */
public class RetrofitUtils {
    private static final String KEY = "ShiWuStandInKey1";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Gson gson = new Gson();

    /**
     * @param pairs key, value, key, value, ...
     * @return the encrypted request for the form field "d"
     */
    public static String buildRequest(String[] pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return encrypt(gson.toJson(map));
    }

    private static String encrypt(String text) {
        byte[] data = crypt(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * @return the JSON text inside an encrypted "d"
     */
    public static String decryptData(String d) {
        return new String(crypt(Cipher.DECRYPT_MODE, Base64.decode(d, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] crypt(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the reply body as the AesEntity envelope.
     */
    public static Func1<ResponseBody, AesEntity> toAesEntity() {
        return new Func1<ResponseBody, AesEntity>() {
            @Override
            public AesEntity call(ResponseBody body) {
                return gson.fromJson(responseToString().call(body), AesEntity.class);
            }
        };
    }

    /**
     * Decrypts the envelope's d (or rows[0].d when d is empty) and parses it as clazz.
     */
    public static <T> Func1<AesEntity, T> toEntity(final Class<T> clazz) {
        return new Func1<AesEntity, T>() {
            @Override
            public T call(AesEntity entity) {
                String d = entity.getD();
                if (d == null || d.isEmpty()) {
                    d = entity.getRows().get(0).getD();
                }
                return gson.fromJson(decryptData(d), clazz);
            }
        };
    }

    public static Func1<ResponseBody, String> responseToString() {
        return new Func1<ResponseBody, String>() {
            @Override
            public String call(ResponseBody body) {
                try {
                    return body.string();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }
}
