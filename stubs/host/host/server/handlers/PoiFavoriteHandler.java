/*
 * Stand-in for the favourites servant "favor" (host side, not app code): keeps each user's saved
 * places (home, company and common places) in memory. add_fav gives a new place an id and stores it,
 * replacing the user's earlier home or company; del_fav removes a place by id; get_fav_list lists
 * them in the order they were saved.
 */
package host.server.handlers;

import com.qq.jce.wup.UniPacket;

import host.server.BackendServer;
import host.server.TafHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ixladex.fav_info_t;
import ixladex.fav_req_t;
import ixladex.fav_res_t;
import ixladex.fav_type_t;
import ixladex.user_login_t;

public final class PoiFavoriteHandler implements TafHandler {

    private final Map<Long, ArrayList<fav_info_t>> favorites = new HashMap<Long, ArrayList<fav_info_t>>();

    private long lastId;

    public void registerWith(BackendServer server) {
        for (String function : new String[] {"add_fav", "del_fav", "get_fav_list"}) {
            server.register("favor", function, this);
        }
    }

    /** -1 when an add or delete holds no place. */
    public synchronized int handle(UniPacket request, UniPacket reply) {
        String func = request.getFuncName();
        user_login_t user = request.get("user_info");
        ArrayList<fav_info_t> list = favorites(user);
        if ("add_fav".equals(func)) {
            fav_info_t fav = request.get("fav");
            if (fav == null) {
                return -1;
            }
            reply.put("fav_res", new fav_res_t(add(list, fav)));
        } else if ("del_fav".equals(func)) {
            fav_req_t req = request.get("fav_req");
            if (req == null) {
                return -1;
            }
            remove(list, req.fav_id);
        } else {
            reply.put("fav_list", new ArrayList<fav_info_t>(list));
        }
        return 0;
    }

    ArrayList<fav_info_t> favorites(user_login_t user) {
        Long key = user == null ? 0L : (long) user.user_id;
        ArrayList<fav_info_t> list = favorites.get(key);
        if (list == null) {
            list = new ArrayList<fav_info_t>();
            favorites.put(key, list);
        }
        return list;
    }

    /** Stores the place under its id, a new one when it has none, and returns the id. */
    long add(ArrayList<fav_info_t> list, fav_info_t fav) {
        if (fav.fav_id != 0) {
            remove(list, fav.fav_id);
        } else {
            fav.fav_id = ++lastId;
        }
        if (fav.fav_type != fav_type_t._FAV_TYPE_COMMON) {
            for (Iterator<fav_info_t> it = list.iterator(); it.hasNext();) {
                if (it.next().fav_type == fav.fav_type) {
                    it.remove();
                }
            }
        }
        list.add(fav);
        return fav.fav_id;
    }

    static void remove(ArrayList<fav_info_t> list, long id) {
        for (Iterator<fav_info_t> it = list.iterator(); it.hasNext();) {
            if (it.next().fav_id == id) {
                it.remove();
            }
        }
    }
}
