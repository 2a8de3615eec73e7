/*
 * Checks that the profile editor and the signature screen write through to the students table. The
 * first test uses student 1002: it changes the sex through a popup, the avatar through a
 * played-back album result, and the nickname through the change-name screen, then writes the seed
 * values back into the row for the other tests. The second test uses student 1001's signature and
 * checks the remaining-characters counter and that a reopened screen shows the stored text.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.ui.AlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** The profile (sex, avatar, nickname) and the signature. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends MyTestBase {

    /**
     * Both the sex choice and the avatar choice open as popup windows, so the latest one is read
     * from the application shadow.
     */
    private View popup() {
        PopupWindow window = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView();
    }

    @Test
    public void sexAvatarAndNicknameAreStored() throws Exception {
        TestSupport.logIn("1002");
        ActEdit1 edit = start(ActEdit1.class, new Intent());
        assertEquals("小红", text(edit, R.id.edit_tv02));
        // The phone number is shown with its middle digits masked.
        assertEquals("138****0002", text(edit, R.id.tv_edit_phonenum));

        click(edit, R.id.edit_rl03);
        // In the sex popup, tv_gril_takephoto sets 女, which is stored as stuSex "0".
        click(popup().findViewById(R.id.tv_gril_takephoto));
        assertEquals("女", text(edit, R.id.edit_tv03));
        assertEquals("0", row("students", "stuId", "1002").get("stuSex").getAsString());

        click(edit, R.id.edit_rl01);
        // In the avatar popup, tv_boy_choosepicture opens the album screen. The test never runs
        // that screen and instead calls its static sResult callback itself.
        click(popup().findViewById(R.id.tv_boy_choosepicture));
        assertEquals(AlbumActivity.class.getName(), next(edit));
        // A real file must exist at the chosen path; the stored logo url is then checked to end
        // with this file's name.
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        AlbumFile chosen = new AlbumFile();
        chosen.setPath(picture.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(chosen);
        AlbumActivity.sResult.onAction(200, result);
        // The callback is not one of the click helpers, so the test settles itself before reading
        // the toast.
        TestSupport.settle();
        assertEquals("修改成功", toast());
        assertTrue(row("students", "stuId", "1002").get("stuLogoUrl").getAsString().endsWith(picture.getName()));

        click(edit, R.id.edit_rl02);
        assertEquals(ActChangeName.class.getName(), next(edit));
        // The change-name screen is built separately, with an empty intent.
        ActChangeName change = start(ActChangeName.class, new Intent());
        ((EditText) change.findViewById(R.id.change_name_et)).setText("小红红");
        click(change, R.id.confirm);
        assertTrue(change.isFinishing());
        assertEquals("小红红", row("students", "stuId", "1002").get("stuNickName").getAsString());
        // the seed's values again, for the other tests
        row("students", "stuId", "1002").addProperty("stuNickName", "小红");
        row("students", "stuId", "1002").addProperty("stuSex", 2);
        row("students", "stuId", "1002").addProperty("stuLogoUrl", "");
    }

    @Test
    public void signatureIsKeptAndShown() {
        TestSupport.logIn("1001");
        ActSignature signature = start(ActSignature.class, new Intent());
        ((EditText) signature.findViewById(R.id.signature_content)).setText("天天向上");
        // Four characters leave 26, so the counter counts down from 30.
        assertEquals("您还可以输入 26 个字符", text(signature, R.id.signature_length));
        click(signature, R.id.confirm);
        assertEquals("天天向上", row("students", "stuId", "1001").get("stuSignature").getAsString());
        ActSignature again = start(ActSignature.class, new Intent());
        assertEquals("天天向上", text(again, R.id.signature_content));
    }
}
