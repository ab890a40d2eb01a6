/*
 * Checks three rules with the Robolectric runner, which lets android.util.Base64 run on the JVM:
 * an RSA round trip through RSAUtil, how AddressBookBean sorts and groups by first letter, and how
 * RtcUtils.preferCodec reorders an SDP. Each test builds its input in place and compares the
 * output against literal expected values.
 */
package com.miravan.vcs.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.google.gson.Gson;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookBean;
import com.miravan.vcs.webrtcdemo.util.RtcUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;

/** Rules that several jobs rest on: RSA for the registration password, the contacts' pinyin order, SDP codec preference. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void rsaEncryptionDecryptsWithThePrivateKey() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key with PKCS#1 padding takes at most 117 bytes of plaintext, and the test
        // string is 12 bytes in UTF-8 (2 × 3 + 6).
        g.initialize(1024);
        KeyPair pair = g.generateKeyPair();
        // The public key reaches RSAUtil as Base64 of its X.509 encoding, with no line breaks.
        String cipherText = RSAUtil.encrypt("密码abc123", Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP));
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        // Base64.DEFAULT also accepts output that has line breaks, so this decodes either form
        // RSAUtil might return.
        assertEquals("密码abc123", new String(c.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), "UTF-8"));
    }

    @Test
    public void contactsSortByPinyinWithOthersLast() {
        List<AddressBookBean> list = new ArrayList<>();
        for (String name : Arrays.asList("张伟", "8号会议室", "李娜", "anna", "王强")) {
            AddressBookBean b = new AddressBookBean();
            b.setName(name);
            list.add(b);
        }
        Collections.sort(list);
        List<String> order = new ArrayList<>();
        for (AddressBookBean b : list) {
            order.add(b.getFirstLetter() + b.getName());
        }
        // Chinese names take the initial of their pinyin, the Latin name takes its upper-cased
        // first letter, and the digit-led name goes under "#", which sorts after Z.
        assertEquals(Arrays.asList("Aanna", "L李娜", "W王强", "Z张伟", "#8号会议室"), order);

        // A contact without a name goes under "#", named by the app or read from the server's JSON.
        AddressBookBean unnamed = new AddressBookBean();
        unnamed.setName("");
        assertEquals("#", unnamed.getFirstLetter());
        // Gson fills the field without calling setName, so getFirstLetter has to give "#" without
        // the setter having run.
        AddressBookBean fromServer = new Gson().fromJson("{\"name\":\"\"}", AddressBookBean.class);
        assertEquals("", fromServer.getName());
        assertEquals("#", fromServer.getFirstLetter());
    }

    @Test
    public void preferCodecMovesTheCodecFirstInItsMediaLine() {
        String sdp = "v=0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111 0\r\na=rtpmap:111 opus/48000/2\r\na=rtpmap:0 PCMU/8000\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 96 98 100\r\na=rtpmap:96 VP8/90000\r\na=rtpmap:98 VP9/90000\r\n"
                + "a=rtpmap:100 H264/90000\r\n";
        String out = RtcUtils.preferCodec(sdp, "H264", false);
        // H264 is payload 100 by its rtpmap line, so the video payload list 96 98 100 becomes 100
        // 96 98, and the other payloads keep their order.
        assertTrue(out, out.contains("m=video 9 UDP/TLS/RTP/SAVPF 100 96 98\r\n"));
        assertTrue(out.contains("m=audio 9 UDP/TLS/RTP/SAVPF 111 0\r\n"));
        // With no rtpmap line for the codec, the SDP comes back unchanged.
        assertEquals(sdp, RtcUtils.preferCodec(sdp, "AV1", false));
    }
}
