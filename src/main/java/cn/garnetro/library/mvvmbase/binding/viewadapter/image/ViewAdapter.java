package cn.garnetro.library.mvvmbase.binding.viewadapter.image;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public class ViewAdapter {
    /**
     * Loads url into the view with Glide. A non-zero placeholderRes is shown while loading and when
     * the load fails or url is empty. The last argument ("0" or null in every layout) is not used.
     */
    @BindingAdapter(value = {"url", "placeholderRes", "imageFlag"}, requireAll = false)
    public static void setImageUrl(ImageView imageView, String url, int placeholderRes, String imageFlag) {
        DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(url);
        if (placeholderRes != 0) {
            request = request.placeholder(placeholderRes).error(placeholderRes);
        }
        request.into(imageView);
    }
}
