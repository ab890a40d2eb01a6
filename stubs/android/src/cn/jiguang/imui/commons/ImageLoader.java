// Stand-in for the jiguang IMUI chat list, which no registry serves: the app supplies image
// loading for avatars and pictures.
package cn.jiguang.imui.commons;

import android.widget.ImageView;
import android.widget.TextView;

public interface ImageLoader {
    void loadAvatarImage(ImageView avatarImageView, String string);

    void loadAvatarImage(ImageView avatarImageView, TextView nameView, String string);

    void loadImage(ImageView imageView, String string);
}
