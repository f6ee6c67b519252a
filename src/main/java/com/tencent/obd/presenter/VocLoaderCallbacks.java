/*
 * Builds a cursor loader for a content URI taken from the loader arguments. When a load finishes,
 * it turns the last VOC row into one of the main page view's VOC state codes. The presenter
 * provides both the context for the loader and the view that receives the state. No update
 * throttle is set here, so the loader keeps its default, and reset needs no cleanup because no
 * cursor is held.
 */
package com.tencent.obd.presenter;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.data.VOC;
import com.tencent.obd.provider.util.ObjectCursor;
import com.tencent.obd.provider.util.ObjectCursorLoader;
import com.tencent.obd.view.IMainPageView;

class VocLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    
    final OBDMainPagePresenter presenter;

    VocLoaderCallbacks(OBDMainPagePresenter presenter) {
        this.presenter = presenter;
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onLoaderReset(android.support.v4.content.Loader)
     */
    @Override
    public void onLoaderReset(Loader loader) {
        /*
         * we do nothing 
         */
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onLoadFinished(android.support.v4.content.Loader, java.lang.Object)
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        handleVocLoaded((Loader<ObjectCursor<VOC>>) loader, (ObjectCursor<VOC>) data);
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onCreateLoader(int, android.os.Bundle)
     */
    @Override
    public Loader<ObjectCursor<VOC>> onCreateLoader(int id, Bundle args) {
        // A null args bundle throws a NullPointerException here.
        final Uri uri = (Uri) args.getParcelable("com.tencent.obd.EXTRA_URI");
        final ObjectCursorLoader<VOC> loader;
        IxlaDexLog.d("VOC", "OBDMainPagePresenter::VOCLoader::uri=" + uri);
        loader = new ObjectCursorLoader<VOC>(presenter.view.getContext(), uri,
                null,
                null, null, null, VOC.FACTORY);
        return loader;
    }

    public void handleVocLoaded(Loader<ObjectCursor<VOC>> loader, ObjectCursor<VOC> cursor) {
        // the last row of the cursor is used
        VOC data = null;
        // An empty cursor leaves data null, and then nothing is logged or sent to the view.
        if (cursor.moveToFirst()) {
            do {
                data = cursor.getModel();
            } while (cursor.moveToNext());
        }
        
        if (data != null) {
            IxlaDexLog.d("VOC",
                    "OBDMainPagePresenter::VOCLoader::onLoadFinished:: data = " + data);
            // 301 is the default state; grades 100..103 map to states 302..305
            int state = IMainPageView.VOC_STATE_DETECTING;
            // Only an OK state reaches the view; the grade is then mapped onto a view state,
            // starting from the detecting state.
            if (data.getVocState() == VOC.VOC_STATE_OK) {
                switch (data.getGrade()) {
                    case VOC.GRADE_EXCELLENT:
                        state = IMainPageView.VOC_STATE_EXCELLENT;
                        break;
                    case VOC.GRADE_GOOD:
                        state = IMainPageView.VOC_STATE_GOOD;
                        break;
                    case VOC.GRADE_BAD:
                        state = IMainPageView.VOC_STATE_BAD;
                        break;
                    case VOC.GRADE_WORST:
                        state = IMainPageView.VOC_STATE_WORST;
                        break;
                    // A grade outside the four known values keeps the detecting state, which is
                    // still sent to the view below.
                    default:
                        break;
                }
                presenter.view.refreshVOCState(state);
            } else {
                IxlaDexLog.d("VOC",
                        "OBDMainPagePresenter::VOCLoader::onLoadFinished:: data = null");
            }
        }
        
    }
}
