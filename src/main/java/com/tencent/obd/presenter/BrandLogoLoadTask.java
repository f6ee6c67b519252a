/*
 * Loads a car brand's logo off the UI thread and hands it, with a display name, to the main page
 * view. The worker step looks the brand up by ID, decodes the matching PNG from the app assets
 * under brandlogos/, and falls back to the "default" image when the brand has no logo name or its
 * image cannot be decoded. The UI step then passes the stored name and bitmap to the view. The
 * logoBitmap field is written on the worker thread and read on the UI thread, and AsyncTask runs
 * the two steps in that order.
 */
package com.tencent.obd.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.data.Brand;
import com.tencent.obd.provider.OBDCarInfoProviderHelper;

import java.io.IOException;
import java.io.InputStream;

/**
 * 品牌图标异步加载
 *
 */
class BrandLogoLoadTask extends AsyncTask<Void, Void, Void> {
    
    /**
     * 品牌名称
     */
    private String brandName;
    
    /**
     * 品牌ID
     */
    private long brandId = -1;
    
    /**
     * logo图片
     */
    private Bitmap logoBitmap;
    
    /**
     * Presenter whose view supplies the Context for the provider and asset reads and receives the
     * finished name and logo.
     */
    final OBDMainPagePresenter presenter;
    
    /**
     * 构造函数
     * @param presenter
     * @param brandName
     * @param brandId
     */
    BrandLogoLoadTask(OBDMainPagePresenter presenter, String brandName, long brandId) {
        this.presenter = presenter;
        this.brandName = brandName;
        this.brandId = brandId;
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(java.lang.Object[])
     */
    @Override
    protected Void doInBackground(Void... params) {
        // Runs on the worker thread; the result is kept in logoBitmap rather than returned, which
        // is why the result type is Void.
        loadBrandLogo();
        return null;
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(Void result) {
        // Runs on the UI thread after loadBrandLogo has finished, so the view is only touched
        // there.
        showCarInfo();
    }

    /**
     * 从assets目录读取品牌图标内容
     * @return
     */
    protected Void loadBrandLogo() {
        //根据品牌ID获取品牌图标名称
        Brand brand = new OBDCarInfoProviderHelper().getBrand(presenter.view.getContext(), brandId);
        // Used both when no brand row matches the ID and when the brand's logo name is empty.
        String logoName = "default";// 图片文件名称
        if (brand != null && !TextUtils.isEmpty(brand.getLogoname())) {
            logoName = brand.getLogoname();
            logoBitmap = decodeBrandLogo(logoName); 
            // The named logo may be missing or undecodable; for logo name "x" with no
            // brandlogos/x.png, open throws, the error is logged, null comes back and the default
            // image is tried.
            if (logoBitmap == null) {
                logoBitmap = decodeBrandLogo("default");
            }  
        } else {
            // If the default image also fails, logoBitmap stays null and the view receives a null
            // logo.
            logoBitmap = decodeBrandLogo(logoName);
        }
        return null;
    }
    
    /**
     * Returns null instead of throwing when the asset cannot be opened or BitmapFactory cannot
     * decode the bytes; IO errors are only logged.
     */
    private Bitmap decodeBrandLogo(String logoName) {
        Bitmap b = null;
        InputStream is = null;
        try {
            is = presenter.view.getContext().getAssets().open("brandlogos/" + logoName + ".png");
            if (is != null) {
                b = BitmapFactory.decodeStream(is);
            }
        } catch (IOException e) {
            IxlaDexLog.e(OBDMainPagePresenter.TAG, e.getMessage(), e);
        } finally {
            // Closing in finally releases the asset stream whether decoding succeeded or an
            // exception was caught.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    IxlaDexLog.e(OBDMainPagePresenter.TAG, e.getMessage(), e);
                }
            }
        }
        
        return b;
    }

    /**
     * 页面显示车系车型
     */
    protected void showCarInfo() {
        super.onPostExecute(null);
        // brandName is shown even when no logo could be decoded.
        presenter.view.showCarInfo(brandName, logoBitmap);
    }

}
