/*
 * Keeps five process-wide sets of incident cluster ids (help added through either of two paths,
 * and incidents reported, thanked and cleared by the user) and persists each set to its own file.
 * addHelp and addHelp2 use these sets to avoid sending help again for the same cluster, or for
 * clusters the user reported. Ids are recorded before the request goes out, so later calls do not
 * resend them even if that request fails. loadDataFromFile merges the files into memory and
 * saveDataToFile overwrites them.
 */
package com.tencent.ixladex.sns.model;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.FileStorageUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddHelpManager {
    public static final String TAG = AddHelpManager.class.getSimpleName();

    /**
     * Each file name is the decimal hashCode of a fixed string, so the names stay stable across
     * runs as long as those strings do not change.
     */
    private static final String addedHelp1FileName = String.valueOf("INCIDENTS_ADDED_HELP1_FILE_NAME".hashCode());
    private static final String addedHelp2FileName = String.valueOf("INCIDENTS_ADDED_HELP2_FILE_NAME".hashCode());
    private static final String reportedByMeFileName = String.valueOf("INCIDENTS_REPORTED_BY_ME_FILE_NAME".hashCode());
    private static final String thanksByMeFileName = String.valueOf("INCIDENTS_THANKS_BY_ME_FILE_NAME".hashCode());
    private static final String clearedByMeFileName = String.valueOf("INCIDENTS_CLEARED_BY_ME_FILE_NAME".hashCode());

    /**
     * The synchronized wrappers let single add and contains calls come from different threads.
     */
    private static Set<Integer> addedHelp1Ids = Collections.synchronizedSet(new HashSet<Integer>());
    private static Set<Integer> addedHelp2Ids = Collections.synchronizedSet(new HashSet<Integer>());
    private static Set<Integer> reportedByMeIds = Collections.synchronizedSet(new HashSet<Integer>());
    private static Set<Integer> thanksByMeIds = Collections.synchronizedSet(new HashSet<Integer>());
    private static Set<Integer> clearedByMeIds = Collections.synchronizedSet(new HashSet<Integer>());

    /**
     * Ids already in addedHelp1Ids or reportedByMeIds are dropped, while duplicates within the
     * argument itself are kept. Example: with 7 already helped, [5, 7, 9] sends [5, 9].
     */
    public static void addHelp(List<Integer> argClusterIds) {
        ArrayList<Integer> clusterIds = new ArrayList<Integer>();
        for (Integer integer : argClusterIds) {
            if (addedHelp1Ids.contains(integer)) {
                continue;
            }

            if (reportedByMeIds.contains(integer)) {
                continue;
            }

            clusterIds.add(integer);
        }

        // An empty result sends nothing. Otherwise the ids are marked as helped first, so calls
        // made while the request is in flight skip them too.
        if (!clusterIds.isEmpty()) {
            addedHelp1Ids.addAll(clusterIds);
            sendAddHelpCommand(clusterIds);
        }
    }

    /**
     * This path is tracked apart from addHelp, so an id helped through addHelp can still be sent
     * once through addHelp2, and the reverse.
     */
    public static void addHelp2(Integer cluster_id) {
        if (addedHelp2Ids.contains(cluster_id)) {
            return;
        }

        if (reportedByMeIds.contains(cluster_id)) {
            return;
        }

        addedHelp2Ids.add(cluster_id);
        List<Integer> clusterIds = new ArrayList<Integer>();
        clusterIds.add(cluster_id);
        sendAddHelpCommand(clusterIds);
    }

    public static boolean isReportedByMe(Integer cluster_id) {
        return reportedByMeIds.contains((cluster_id));
    }

    public static void addIncidentsReportedByMe(Integer cluster_id) {
        reportedByMeIds.add(cluster_id);
    }

    public static boolean isThanksByMe(Integer cluster_id) {
        return thanksByMeIds.contains((cluster_id));
    }

    public static void addIncidentsThanksByMe(Integer cluster_id) {
        thanksByMeIds.add(cluster_id);
    }

    public static boolean isClearedByMe(Integer cluster_id) {
        return clearedByMeIds.contains((cluster_id));
    }

    public static void addIncidentsClearedByMe(Integer cluster_id) {
        clearedByMeIds.add(cluster_id);
    }

    /**
     * Each send uses a new command whose result goes only to AddHelpResultLogger. Nothing here
     * removes ids from the sets when a send fails.
     */
    private static void sendAddHelpCommand(List<Integer> clusterIds) {
        AddHelpCommand command = new AddHelpCommand(clusterIds);
        command.setCallBack(new AddHelpResultLogger());
        command.execute();
    }

    public static void loadDataFromFile() {
        loadSetFromFile(addedHelp1Ids, addedHelp1FileName);
        loadSetFromFile(addedHelp2Ids, addedHelp2FileName);
        loadSetFromFile(reportedByMeIds, reportedByMeFileName);
        loadSetFromFile(thanksByMeIds, thanksByMeFileName);
        loadSetFromFile(clearedByMeIds, clearedByMeFileName);
    }

    public static void saveDataToFile() {
        saveSetToFile(addedHelp1Ids, addedHelp1FileName);
        saveSetToFile(addedHelp2Ids, addedHelp2FileName);
        saveSetToFile(reportedByMeIds, reportedByMeFileName);
        saveSetToFile(thanksByMeIds, thanksByMeFileName);
        saveSetToFile(clearedByMeIds, clearedByMeFileName);
    }

    // File layout: an int count followed by that many int ids
    private static void loadSetFromFile(Set<Integer> commonDataSet, String FileName) {
        // A missing file leaves the set unchanged, and an existing file's ids are added to
        // whatever the set already holds.
        File f = FileStorageUtil.getMemFile(FileName);
        DataInputStream din = null;
        try {
            if (f.exists()) {
                din = new DataInputStream(new FileInputStream(f));
                // The count is used as read. A short or damaged file ends in an exception that is
                // swallowed, and the ids read before it are kept.
                int size = din.readInt();
                for (int i = 0; i < size; i++) {
                    int id = din.readInt();
                    commonDataSet.add(id);
                    Log.d(TAG, "load id: " + id);
                }
                // More than 10000 ids after loading empties the set, which bounds its growth
                // across runs.
                if (commonDataSet.size() > 10000) {
                    commonDataSet.clear();
                }

            }
        } catch (Exception e) {
        } finally {
            try {
                if (din != null) {
                    din.close();
                }
            } catch (Exception e) {
            }
        }
    }

    private static void saveSetToFile(Set<Integer> commonDataSet, String FileName) {
        DataOutputStream dout = null;
        File f = FileStorageUtil.getMemFile(FileName);
        try {
            // FileOutputStream truncates the file, so each save rewrites it. For example, three
            // ids produce 16 bytes: a 4-byte count followed by three 4-byte ids.
            dout = new DataOutputStream(new FileOutputStream(f));
            dout.writeInt(commonDataSet.size());
            for (Integer id : commonDataSet) {
                dout.writeInt(id.intValue());
            }
            dout.flush();
        } catch (Exception e) {
        } finally {
            try {
                if (dout != null) {
                    dout.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
