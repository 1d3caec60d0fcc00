package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Map;

import com.airbnb.lottie.LottieImageAsset;

/**
 * 图片资源管理器：按 ID 保存图片资源，并可为其设置 Bitmap。
 */
public final class ImageAssetManager {
    /**
     * Static, so setBitmap calls on every manager instance share one lock.
     */
    public static final Object lock = new Object();  // 线程锁，确保线程安全
    public final String baseUrl;                      // 基础路径，非空时以 '/' 结尾
    @Nullable
    public final Context context;                    // 应用上下文，回调不是 View 时为 null
    public final Map<String, LottieImageAsset> assets;     // 存储图片资源的 Map，键为图片 ID

    /**
     * 构造方法：创建图片资源管理器实例。
     *
     * @param drawable         Drawable 回调，为 View 时用于获取上下文
     * @param baseUrl          基础路径，图片资源的根路径
     * @param assetsByCompId   图片资源的 Map，键为图片 ID，值为 ImageAsset 对象
     */
    public ImageAssetManager(@Nullable Drawable.Callback drawable, @Nullable String baseUrl, Map assetsByCompId) {
        // A null or empty baseUrl is kept as is; "img" becomes "img/".
        if (!TextUtils.isEmpty(baseUrl) && baseUrl.charAt(baseUrl.length() - 1) != '/') {
            baseUrl = baseUrl + '/';  // 确保 base URL 以 '/' 结尾
        }

        this.baseUrl = baseUrl;
        // The map is stored as passed, so the caller's later changes show here.
        this.assets = assetsByCompId;
        // Only the application context is kept, never the View's own context.
        if (!(drawable instanceof View)) {
            this.context = null;  // 如果没有上下文，设置为 null
        } else {
            this.context = ((View)drawable).getContext().getApplicationContext();  // 获取应用上下文
        }
    }

    /**
     * @param bitmap  创建的Bitmap
     * @param assetId id
     */
    public void setBitmap(@Nullable Bitmap bitmap, String assetId) {
        synchronized (lock) {
            // assetId must be a key in assets; for an absent key get returns null and this line
            // throws NullPointerException.
            this.assets.get(assetId).setBitmap(bitmap);  // 将 Bitmap 存入对应的图片资源
        }
    }
}
