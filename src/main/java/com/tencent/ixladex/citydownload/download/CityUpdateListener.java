/*
 * Version-check listener that resumes the download queue: a successful check calls
 * downloadNextCity, and a failed check does nothing.
 */
package com.tencent.ixladex.citydownload.download;

import com.tencent.ixladex.citydownload.QDataVersionManager.ICheckUpdateListener;

class CityUpdateListener implements ICheckUpdateListener {

    final CityDataDownloader downloader;

    CityUpdateListener(CityDataDownloader cityDataDownloader) {
        this.downloader = cityDataDownloader;
    }

    @Override
    public void onUpdate() {
        this.downloader.downloadNextCity();
    }

    @Override
    public void onVersionCheckedFail() {
    }
}
