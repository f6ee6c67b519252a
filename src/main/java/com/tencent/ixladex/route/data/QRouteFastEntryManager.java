/*
 * Keeps the quick-route entries (home, company and custom places) on the device and mirrors
 * changes to a server when a QQ login is active. Home and company entries each live in their own
 * SharedPreferences file, keyed by the KEY_* constants. Each custom entry (type 5) is a separate
 * file in the custom entry directory, holding the entry's JSON and named from its hashCode.
 * saveData stamps a save time, writes locally, then syncs. removeData first reloads the stored
 * copy through addID2Info to learn its server id. goToSave depends on callers setting the static
 * entryType beforehand.
 */
package com.tencent.ixladex.route.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.account.ui.CompanyHomeSettingActivity;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;
import com.tencent.ixladex.sns.activity.SaveCommonPlaceActivity;
import com.tencent.ixladex.sns.controller.MyAccountMainController;
import com.tencent.ixladex.sns.model.FavoritePoiSync;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.SystemUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class QRouteFastEntryManager {

    /**
     * 首页-回家
     */
    public static final int MAP_HOME_ENTRY = 1;
    /**
     * 首页-去公司
     */
    public static final int MAP_COMPANY_ENTRY = 2;
    /**
     * 设置页-回家
     */
    public static final int SETTING_HOME_ENTRY = 3;
    /**
     * 设置页-去公司
     */
    public static final int SETTING_COMPANY_ENTRY = 4;
    /**
     * 自定义条目
     */
    public static final int MAP_CUSTOM_ENTRY = 5;
    /**
     * 未设置条目
     */
    public static final int TYPE_INVALID = 0;

    /**
     * 保存 回家地址 与公司地址的文件
     */
    public static final String ROUTE_FAST_ENTRY_HOME = "route_fast_entry_home";
    public static final String ROUTE_FAST_ENTRY_COMPANY = "route_fast_entry_company";
    public static final String ROUTE_FAST_ENTRY_CUSTOM = "route_fast_entry_custom";
    /**
     * 保存地址信息从时应用一个key: 条目类型（回家,公司）
     */
    public static final String KEY_ENTRY_TYPE = "key_entry_type";
    /**
     * 保存地址信息从时应用一个key: 标识条目是否有效
     */
    public static final String KEY_INVALID = "key_invalid";
    /**
     * 保存地址信息从时应用一个key: 地址条目保存的POI点信息
     */
    public static final String KEY_POI = "key_poi";
    /**
     * 无效值（POI点信息为空时保存的value）
     */
    public static final String INVALID_VALUE = "";

    /**
     * SharedPreferences file name read by updateCustomEntry; SP_UPDATE_CUSTOM_ENTRY_DATE is the
     * key inside it whose value is compared with SystemUtil.getCurDate().
     */
    public static final String SP_UPDATE_CUSTOM_ENTRY = "update_custom_entry";

    public static final String SP_UPDATE_CUSTOM_ENTRY_DATE = "update_date";

    /**
     * 标记是否已添加快捷方式
     */
    public static final String KEY_FOR_SHORTCUT_ADDED = "key_for_shortcur_added";

    public static final String FASTROUTE_SHORTCUT = "fastroute_shortcut";

    public static final String EXTRA_FASTROUTE_SHORTCUT = "extra_fastroute_shortcut";

    /**
     * 快捷操作类型： 用来保存自定义快捷操作
     */
    public static int entryType;

    /**
     * Null input does nothing; otherwise the local write always happens unless a custom entry's
     * file already exists, and server sync follows only for a QQ login.
     */
    public static void saveData(final QRouteFastEntryInfo entry) {
        if (null != entry) {
            Date dt = new Date();
            // Milliseconds become whole seconds, e.g. 1,700,000,123,456 ms gives 1,700,000,123,
            // which fits in an int.
            entry.saveTime = (int) (dt.getTime() / 1000);//记录信息保存时间
            // Duplicate detection rests on the hashCode-based file name, so an entry mapping to an
            // existing file is skipped entirely, including the server sync.
            if (MAP_CUSTOM_ENTRY == entry.entryType && getCustomEntryFile(entry).exists()) {
                LogUtil.s("已存在 请不要重复添加");
                return;
            }
            saveDataToLocal(entry);
            if (UserAccountManager.isLoginedQQ()) {
                final FavoritePoiSync favoritePoiSync = new FavoritePoiSync();
                favoritePoiSync.syncFavoritePoiToServer(entry);
            }
        }
    }

    /**
     * Writes without stamping a time or checking for duplicates, so a custom entry's existing file
     * is simply overwritten.
     */
    public static void saveDataToLocal(QRouteFastEntryInfo entry) {
        if (MAP_CUSTOM_ENTRY == entry.entryType) {
            DataOutputStream out = null;
            try {
                File customEntryFile = getCustomEntryFile(entry);
                out = new DataOutputStream(new FileOutputStream(customEntryFile));
                // The JSON is written with writeLongString so that addID2Info and
                // getCustomDataList can read it back with readLongString.
                FileStorageUtil.writeLongString(out, entry.toJsonString());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != out) {
                    try {
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Custom entries stop here and never touch the home or company preferences.
            return;
        }
        SharedPreferences.Editor shared;
        // Types 1 and 3 share the home file; every other type, including 0, falls through to the
        // company file.
        if (MAP_HOME_ENTRY == entry.entryType
                || SETTING_HOME_ENTRY == entry.entryType) {
            shared = MapApplication.getInstance().getSharedPreferences(
                    ROUTE_FAST_ENTRY_HOME, Context.MODE_PRIVATE).edit();
        } else {
            shared = MapApplication.getInstance().getSharedPreferences(
                    ROUTE_FAST_ENTRY_COMPANY, Context.MODE_PRIVATE).edit();
        }
        // A null POI is stored as INVALID_VALUE, and getData later hands that string to
        // Poi.fromJsonString.
        if (entry.poi != null)
            shared.putString(KEY_POI, entry.poi.toJsonString());
        else
            shared.putString(KEY_POI, INVALID_VALUE);

        shared.putInt(KEY_ENTRY_TYPE, entry.entryType);
        // KEY_INVALID holds entry.valid; getData reads it back under the same key with a default
        // of false.
        shared.putBoolean(KEY_INVALID, entry.valid);
        shared.putInt("SAVE_TIME", entry.saveTime);
        shared.putLong("ENTRY_ID", entry.id);
        // commit writes synchronously, so getData called right after sees these values.
        shared.commit();
    }

    public static void refreshDataToLocal(QRouteFastEntryInfo entry) {
        saveDataToLocal(entry);
    }

    /**
     * When the login check passes, entry is replaced by the stored copy, so the server delete uses
     * the stored id and runs only when it is above 0; the local removal then uses that same
     * replaced entry.
     */
    public static void removeData(QRouteFastEntryInfo entry) {
        if (UserAccountManager.isLoginedQQ()
                && (entry = addID2Info(entry)) != null
                && entry.id > 0) {
            FavoritePoiSync favoritePoiSync = new FavoritePoiSync();
            favoritePoiSync.RemoveFavoritePoiFromServer(entry.entryType, entry.id);
        }
        removeDataFromLocal(entry);
    }

    /**
     * Custom entries lose their file; home and company entries are overwritten with an empty Poi
     * marked invalid via saveData, which stamps a new time and, under a QQ login, also sends that
     * cleared entry to the server.
     */
    public static void removeDataFromLocal(QRouteFastEntryInfo entry) {
        if (MAP_CUSTOM_ENTRY == entry.entryType) {
            File customEntryFile = getCustomEntryFile(entry);
            if (customEntryFile.exists()) {
                customEntryFile.delete();
            }
            return;
        }
        QRouteFastEntryInfo deleteInfo = new QRouteFastEntryInfo(new Poi(), entry.entryType, false);
        saveData(deleteInfo);
    }

    /**
     * An entry counts only if it is flagged valid and has both a POI and a POI point.
     */
    public static boolean isEntryInfoValid(QRouteFastEntryInfo entryInfo) {
        return (null != entryInfo && entryInfo.valid && entryInfo.poi != null && entryInfo.poi.point != null);
    }

    /**
     * Always builds a new object; with nothing stored it has type 0, valid false, saveTime 0 and
     * id 0, plus whatever Poi.fromJsonString returns for the empty string.
     */
    public static QRouteFastEntryInfo getData(int entryType){
        SharedPreferences shared;
        if (MAP_HOME_ENTRY == entryType
                || SETTING_HOME_ENTRY == entryType) {
            shared = MapApplication.getInstance().getSharedPreferences(
                    ROUTE_FAST_ENTRY_HOME, Context.MODE_PRIVATE);
        } else {
            shared = MapApplication.getInstance().getSharedPreferences(
                    ROUTE_FAST_ENTRY_COMPANY, Context.MODE_PRIVATE);
        }
        String poiString = shared.getString(KEY_POI, INVALID_VALUE);
        Poi poi = Poi.fromJsonString(poiString);
        // The type comes from storage, so asking for MAP_HOME_ENTRY can return SETTING_HOME_ENTRY
        // if that was the saved type.
        int type = shared.getInt(KEY_ENTRY_TYPE, TYPE_INVALID);
        boolean valid = shared.getBoolean(KEY_INVALID, false);
        int saveTime = shared.getInt("SAVE_TIME", 0);
        long id = shared.getLong("ENTRY_ID", 0);
        QRouteFastEntryInfo entryInfo = new QRouteFastEntryInfo(poi, type, valid);
        entryInfo.saveTime = saveTime;
        entryInfo.id = id;

        return entryInfo;
    }

    /**
     * Returns the stored version of the entry. For custom entries, a missing file or a read
     * failure returns the argument unchanged; for the others, only its entryType is used.
     */
    public static QRouteFastEntryInfo addID2Info(QRouteFastEntryInfo entryInfo) {
        // This branch follows the type of the argument.
        if (MAP_CUSTOM_ENTRY == entryInfo.entryType) {
            File customEntryFile = getCustomEntryFile(entryInfo);
            if (!customEntryFile.exists()) return entryInfo;
            DataInputStream in = null;
            try {
                in = new DataInputStream(new FileInputStream(customEntryFile));
                QRouteFastEntryInfo info = QRouteFastEntryInfo.fromJsonString(FileStorageUtil.readLongString(in));
                entryInfo = info;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != in) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            entryInfo = getData(entryInfo.entryType);
        }
        return entryInfo;
    }

    public static File getCustomEntryFile(QRouteFastEntryInfo entryInfo) {
        File customEntryDir = QStorageManager.getInstance().getCustomEntryDir();
        // Lookups find the saved file only when the given info object yields the same hashCode as
        // the one that was saved.
        File file = new File(customEntryDir, "customEntryFile_" + entryInfo.hashCode());
        return file;
    }

    /**
     * Reads every file in the custom directory in the order set by LastModifiedComparator; files
     * that fail to read or parse to null are skipped, and a null listing yields an empty list.
     */
    public static ArrayList<QRouteFastEntryInfo> getCustomDataList() {
        ArrayList<QRouteFastEntryInfo> list = new ArrayList<QRouteFastEntryInfo>();
        File customEntryDir = QStorageManager.getInstance().getCustomEntryDir();
        File[] entryFiles = customEntryDir.listFiles();
        if (null != entryFiles) {
            Arrays.sort(entryFiles, new LastModifiedComparator());
            for (File file : entryFiles) {
                if (file.exists()) {
                    DataInputStream in = null;
                    try {
                        in = new DataInputStream(new FileInputStream(file));
                        QRouteFastEntryInfo info = QRouteFastEntryInfo.fromJsonString(FileStorageUtil.readLongString(in));
                        if (null != info) {
                            list.add(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (null != in) {
                            try {
                                in.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * A null or empty uid returns false without reading disk; otherwise every custom file is
     * loaded and scanned until one POI's uid matches.
     */
    public static boolean isSavedPoi(String poiUid) {
        boolean isSaved = false;
        if (TextUtils.isEmpty(poiUid)) {
            return isSaved;
        }
        ArrayList<QRouteFastEntryInfo> entrys = getCustomDataList();
        if (entrys != null) {
            for (QRouteFastEntryInfo entry : entrys) {
                if (entry.poi != null && poiUid.equals(entry.poi.uid)) {
                    isSaved = true;
                    break;
                }
            }
        }
        return isSaved;
    }

    /**
     * 去保存
     */
    public static void goToSave(MapActivity mapApp, Poi poi) {
        // The entry takes the static entryType, which the caller must have set; for type 5 it is
        // handed to SaveCommonPlaceActivity instead of being saved here.
        QRouteFastEntryInfo toSave = new QRouteFastEntryInfo(poi, entryType, true);
        if (QRouteFastEntryManager.MAP_CUSTOM_ENTRY == entryType) {
            Intent intent = SaveCommonPlaceActivity.getIntent2Me(toSave);
            mapApp.startActivity(intent);
        } else {
            // Home and company entries are saved at once, confirmed with a toast, and then the
            // home/company setting screen opens with a custom transition.
            QRouteFastEntryManager.saveData(toSave);
            ToastHelper.showCustomToast(mapApp, mapApp.getString(R.string.save_poi_succeed_response), Toast.LENGTH_SHORT);
            CompanyHomeSettingActivity.startActivityFromQMapStateSelectPoint(mapApp);
            mapApp.overridePendingTransition(R.anim.map_app_enter, R.anim.tab_none);

        }
    }

    /**
     * 每天登录都需要更新常用地址
     */
    public static void updateCustomEntry() {
        // Without a QQ login nothing is checked or synced.
        if (UserAccountManager.isLoginedQQ()) {
            SharedPreferences sp = MapApplication.getContext().getSharedPreferences(SP_UPDATE_CUSTOM_ENTRY, Context.MODE_PRIVATE);
            // When no date has been stored, the default string is what gets compared with the
            // current date.
            String spDate = sp.getString(SP_UPDATE_CUSTOM_ENTRY_DATE, "defValue");
            LogUtil.s("spDate---" + spDate);
            // The sync runs whenever the stored date differs from today's; this method never
            // writes the date, so repeated calls the same day repeat the sync unless something
            // else stores it.
            if (!spDate.equals(SystemUtil.getCurDate())) {
                LogUtil.s("spDate 确认 需要更新");
                MyAccountMainController.syncFavoritePoiBetweenLocalAndServer();
            }
        }
    }

}
