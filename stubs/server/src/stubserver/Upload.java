// Stand-in meeting server (stubs/server): the upload service that the Qiniu SDK talks to
// (util/QiniuUtil points its upload host at this server). It issues upload tokens
// "<accessKey>:<sign>:<url-safe Base64 of {scope, deadline}>" signed with HMAC-SHA1, and answers
// the SDK's form upload (POST / multipart with token, key, file, optional crc32) with
// {key, hash}: it checks the token and the CRC32, stores the file under a temporary directory and
// records an "upload" event (bucket, key, size, hash, path). Issued tokens are recorded as "uploadToken".
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Upload {
    private static final int BLOCK = 4 * 1024 * 1024;
    private final StubServer s;
    private final String ak;
    private final String sk;
    private final String bucket;
    private final Path dir;

    Upload(StubServer s) throws java.io.IOException {
        this.s = s;
        JsonObject c = s.data.getAsJsonObject("upload");
        ak = Json.str(c, "accessKey");
        sk = Json.str(c, "secretKey");
        bucket = Json.str(c, "bucket");
        dir = Files.createTempDirectory("stub-uploads");
        s.route("POST", "/", false, this::form);
    }

    /** An upload token for the bucket, valid for an hour. */
    String token(int userId) throws Exception {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = b64(Json.obj("scope", bucket, "deadline", deadline).toString().getBytes(StandardCharsets.UTF_8));
        s.record("uploadToken", "userId", userId, "deadline", deadline);
        return ak + ":" + sign(policy) + ":" + policy;
    }

    private String sign(String policy) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(sk.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return b64(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    private static StubServer.Reply error(int status, String msg) {
        return StubServer.Reply.json(status, Json.obj("error", msg));
    }

    private Object form(StubServer.Req r) throws Exception {
        Map<String, String> fields = new HashMap<>();
        byte[] file = multipart(r, fields);
        String[] t = fields.getOrDefault("token", "").split(":");
        if (t.length != 3 || !t[0].equals(ak) || !t[1].equals(sign(t[2]))) return error(401, "bad token");
        JsonObject policy = Json.parseObj(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8));
        if (Json.num(policy, "deadline", 0) < System.currentTimeMillis() / 1000) return error(401, "token out of date");
        if (file == null) return error(400, "file is empty");
        CRC32 crc = new CRC32();
        crc.update(file);
        if (fields.containsKey("crc32") && !fields.get("crc32").equals(String.valueOf(crc.getValue()))) {
            return error(406, "crc32 not match");
        }
        String hash = etag(file);
        String key = fields.getOrDefault("key", hash);
        Path stored = dir.resolve(Json.str(policy, "scope").split(":")[0]).resolve(key);
        Files.createDirectories(stored.getParent());
        Files.write(stored, file);
        s.record("upload", "bucket", Json.str(policy, "scope"), "key", key, "size", file.length, "hash", hash,
                "path", stored.toString());
        return Json.obj("key", key, "hash", hash);
    }

    /** The text fields go into fields; the part named "file" is returned. */
    private static byte[] multipart(StubServer.Req r, Map<String, String> fields) {
        String type = r.header("Content-Type");
        int b = type.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (h < 0 || name < 0 || name > h) continue;
            String n = part.substring(name + 6, part.indexOf('"', name + 6));
            String v = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (n.equals("file")) {
                file = v.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                fields.put(n, new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    /** Qiniu's etag: 0x16 + SHA-1 of the data up to 4 MB, else 0x96 + SHA-1 of the blocks' SHA-1s. */
    private static String etag(byte[] data) throws Exception {
        MessageDigest all = MessageDigest.getInstance("SHA-1");
        if (data.length <= BLOCK) {
            return b64(concat((byte) 0x16, all.digest(data)));
        }
        for (int i = 0; i < data.length; i += BLOCK) {
            MessageDigest one = MessageDigest.getInstance("SHA-1");
            one.update(data, i, Math.min(BLOCK, data.length - i));
            all.update(one.digest());
        }
        return b64(concat((byte) 0x96, all.digest()));
    }

    private static byte[] concat(byte first, byte[] rest) {
        byte[] b = new byte[rest.length + 1];
        b[0] = first;
        System.arraycopy(rest, 0, b, 1, rest.length);
        return b;
    }
}
