/*
 * Loads ad images into ImageViews, from ImageCache when present and otherwise by download on a
 * background task. load first tags the view with the requested URL. Both the cached path and the
 * download path set the bitmap only if the tag still holds that URL, so a recycled view that has
 * since been asked for another image ignores the older result. Successful loads notify the
 * optional listener, and a downloaded bitmap is cached only if it was actually shown.
 */
package jp.lanmenex.rfp.android.sdk.instream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import jp.lanmenex.rfp.android.sdk.R;
import jp.lanmenex.rfp.android.sdk.util.BaseAsyncTask;
import jp.lanmenex.rfp.android.sdk.util.ImageCache;

class ImageLoader {
    private RFPInstreamAdImageLoaderListener listener;

    public void load(ImageView imageView, String urlString) {
        // The tag must be set before any work starts so that a later result can be checked against
        // the view's latest request.
        lock(imageView, urlString);
        Bitmap bitmap = ImageCache.getImage(urlString);
        if (bitmap == null) {
            // NOTE: 前回の読み込みイメージが表示されている可能性を０に
            imageView.setImageResource(android.R.color.transparent);

            LoadImageTask loadImageTask = new LoadImageTask(imageView);
            loadImageTask.execute(urlString);
        } else {
            // On a cache hit the bitmap is set at once and the listener is called synchronously.
            if (checkAndSetImageBitmap(imageView, urlString, bitmap)) {
                if (listener != null) {
                    listener.onAdImageLoaded(urlString);
                }
            }
        }
    }

    public void setListener(RFPInstreamAdImageLoaderListener listener) {
        this.listener = listener;
    }

    private void lock(ImageView imageView, String urlString) {
        imageView.setTag(R.string.rfp_instream_ad_image_load_key, urlString);
    }

    private boolean checkAndSetImageBitmap(ImageView imageView, String urlString, Bitmap bitmap) {
        // This compares references: the tag must be the very String object stored by lock. The
        // download task keeps the same object it was given, so its own URL matches.
        if (urlString != imageView.getTag(R.string.rfp_instream_ad_image_load_key)) {
            return false;
        }
        imageView.setImageBitmap(bitmap);
        return true;
    }

    private class LoadImageTask extends BaseAsyncTask<String, Void, Bitmap> {
        private String urlString;
        private ImageView imageView;

        public LoadImageTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // The URL is kept so onPostExecute, which receives only the bitmap, can check the tag
            // and key the cache.
            this.urlString = params[0];
            try {
                URL url = new URL(this.urlString);
                InputStream is = url.openStream();
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                return bitmap;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Both a bad URL and a failed read or decode end up here as null.
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // NOTE: 画像エラー時にはdoInBackgroundからnullを返す
            if (result == null) {
                // The failure is reported whatever the view's tag is now.
                if (listener != null) {
                    listener.onAdImageLoadedFail(
                        this.urlString, "failed to load image bitmap");
                }
            } else {
                // If the view was re-tagged meanwhile, for example reused for URL B while URL A
                // loaded, A's bitmap is dropped, not cached, and the listener is not called.
                if (checkAndSetImageBitmap(imageView, this.urlString, result)) {
                    ImageCache.setImage(this.urlString, result);
                    if (listener != null) {
                        listener.onAdImageLoaded(this.urlString);
                    }
                }
            }
        }
    }
}
