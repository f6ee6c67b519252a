// Part of the stand-in backend server (test scope): the radio servant and the programme files.
package host.server.handlers;

import com.qq.jce.wup.UniPacket;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import host.server.BackendServer;
import host.server.TafHandler;

import ixladex.add_favorite_req_t;
import ixladex.add_favorite_res_t;
import ixladex.del_favorite_req_t;
import ixladex.del_favorite_res_t;
import ixladex.get_categories_req_t;
import ixladex.get_categories_res_t;
import ixladex.get_channel_info_req_t;
import ixladex.get_channel_info_res_t;
import ixladex.get_channels_req_t;
import ixladex.get_channels_res_t;
import ixladex.get_favorite_page_req_t;
import ixladex.get_favorite_res_t;
import ixladex.get_program_list_req_t;
import ixladex.get_program_list_res_t;
import ixladex.get_recommends_res_t;
import ixladex.merge_res_t;
import ixladex.query_update_req_t;
import ixladex.query_update_res_t;
import ixladex.sct_category_t;
import ixladex.sct_channel_t;
import ixladex.sct_favorite_info_t;
import ixladex.sct_program_info_t;
import ixladex.sct_resource_t;
import ixladex.sct_status_t;
import ixladex.search_req_t;
import ixladex.search_res_t;
import ixladex.user_login_t;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Servant "sct_servant": the radio's categories, channels and programmes from a small catalogue,
 * keyword search, and each user's favourite channels (add, delete, list, list by page, merge of an
 * old account into the new one, and the update check). Lists come in pages of the request's num,
 * page pn counting from 0. The programmes' audio is served under {@link #PROGRAM_URL}: a WAV file
 * of the programme's length (8 kHz, 8 bit mono), a tone whose pitch is the programme's, sent a
 * second of audio every 100 ms, so that a download is seen under way. Codes: -1
 * no request or user.
 */
public final class RadioHandler {

    public static final String PROGRAM_URL = "http://sct.radio.example/program/";

    /** The catalogue version that getAllCategories answers; a client holding it gets no categories. */
    static final String CATEGORY_VERSION = "2";

    /** The app reads a channel info reply as found only under this status code. */
    static final int CHANNEL_FOUND = 10;

    private static final int SAMPLE_RATE = 8000;

    /** Categories: id, name. */
    private static final Object[][] CATEGORIES = {
        {1L, "新闻"},
        {2L, "音乐"},
        {3L, "相声"},
    };

    /** Channels: id, category, name, anchor, description, last update (seconds), recommended. */
    private static final Object[][] CHANNELS = {
        {101L, 1L, "新闻早班车", "李明", "每天早上的新闻", 1700000100, true},
        {102L, 1L, "财经新闻", "王芳", "股市与财经", 1700000200, false},
        {103L, 1L, "交通新闻", "赵强", "路况与出行", 1700000300, true},
        {104L, 1L, "城市夜话", "陈静", "城市里的故事", 1700000400, false},
        {201L, 2L, "经典老歌", "刘洋", "老歌回放", 1700000500, true},
        {202L, 2L, "流行音乐榜", "孙丽", "本周新歌", 1700000600, false},
        {203L, 2L, "古典音乐厅", "周宁", "交响与室内乐", 1700000700, false},
        {301L, 3L, "相声大全", "吴刚", "传统相声", 1700000800, true},
        {302L, 3L, "评书连播", "郑海", "长篇评书", 1700000900, false},
    };

    /** Each channel's programmes: this many, of these lengths in seconds. */
    private static final int[] PROGRAM_SECONDS = {3, 2, 4};

    private final Map<Long, Set<Long>> favorites = new HashMap<Long, Set<Long>>();

    public void registerWith(BackendServer server) {
        server.register("sct_servant", "getAllCategories", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getAllCategories(request, reply);
            }
        });
        server.register("sct_servant", "getRecommendedChannel", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getRecommendedChannel(request, reply);
            }
        });
        server.register("sct_servant", "getChannels", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getChannels(request, reply);
            }
        });
        server.register("sct_servant", "search", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return search(request, reply);
            }
        });
        server.register("sct_servant", "getChannelsInfo", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getChannelsInfo(request, reply);
            }
        });
        server.register("sct_servant", "getProgramList", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getProgramList(request, reply);
            }
        });
        server.register("sct_servant", "addFavoriteChannel", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return addFavoriteChannel(request, reply);
            }
        });
        server.register("sct_servant", "delFavoriteChannel", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return delFavoriteChannel(request, reply);
            }
        });
        server.register("sct_servant", "getMyFavoriteChannels", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getMyFavoriteChannels(request, reply);
            }
        });
        server.register("sct_servant", "getMyFavoriteChannelsByPage", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getMyFavoriteChannelsByPage(request, reply);
            }
        });
        server.register("sct_servant", "merge", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return merge(request, reply);
            }
        });
        server.register("sct_servant", "queryFavoriteUpdate", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return queryFavoriteUpdate(request, reply);
            }
        });
        server.registerUrl(PROGRAM_URL, new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                serveProgram(exchange);
            }
        });
    }

    int getAllCategories(UniPacket request, UniPacket reply) {
        get_categories_req_t req = request.get("req");
        if (req == null || user(request, "user") == null) {
            return -1;
        }
        ArrayList<sct_category_t> categories = new ArrayList<sct_category_t>();
        if (!CATEGORY_VERSION.equals(req.savedVersion)) {
            for (int i = 0; i < CATEGORIES.length; i++) {
                categories.add(new sct_category_t((Long) CATEGORIES[i][0], (String) CATEGORIES[i][1], "", 0, i));
            }
        }
        reply.put("res", new get_categories_res_t(ok(), CATEGORY_VERSION, categories));
        return 0;
    }

    int getRecommendedChannel(UniPacket request, UniPacket reply) {
        if (user(request, "user") == null) {
            return -1;
        }
        ArrayList<sct_channel_t> channels = new ArrayList<sct_channel_t>();
        for (Object[] row : CHANNELS) {
            if ((Boolean) row[6]) {
                channels.add(channel(row));
            }
        }
        reply.put("res", new get_recommends_res_t(ok(), channels));
        return 0;
    }

    int getChannels(UniPacket request, UniPacket reply) {
        get_channels_req_t req = request.get("req");
        if (req == null || user(request, "user") == null) {
            return -1;
        }
        ArrayList<sct_channel_t> channels = new ArrayList<sct_channel_t>();
        for (Object[] row : CHANNELS) {
            if (row[1].equals(req.categoryId)) {
                channels.add(channel(row));
            }
        }
        reply.put("res", new get_channels_res_t(ok(), page(channels, req.num, req.pn)));
        return 0;
    }

    int search(UniPacket request, UniPacket reply) {
        search_req_t req = request.get("req");
        if (req == null || user(request, "user") == null) {
            return -1;
        }
        ArrayList<sct_channel_t> results = new ArrayList<sct_channel_t>();
        String word = req.word == null ? "" : req.word.trim();
        for (Object[] row : CHANNELS) {
            if (!word.isEmpty() && (((String) row[2]).contains(word) || ((String) row[3]).contains(word)
                    || ((String) row[4]).contains(word))) {
                results.add(channel(row));
            }
        }
        reply.put("res", new search_res_t(ok(), page(results, req.num, req.pn)));
        return 0;
    }

    int getChannelsInfo(UniPacket request, UniPacket reply) {
        get_channel_info_req_t req = request.get("req");
        if (req == null || user(request, "user") == null) {
            return -1;
        }
        Object[] row = channelRow(req.channelId);
        if (row == null) {
            reply.put("res", new get_channel_info_res_t(new sct_status_t(1, "no such channel"), null, null));
        } else {
            reply.put("res", new get_channel_info_res_t(new sct_status_t(CHANNEL_FOUND, ""), channel(row),
                    req.getPrograms ? programs(req.channelId) : new ArrayList<sct_program_info_t>()));
        }
        return 0;
    }

    int getProgramList(UniPacket request, UniPacket reply) {
        get_program_list_req_t req = request.get("req");
        if (req == null || user(request, "user") == null) {
            return -1;
        }
        reply.put("res", new get_program_list_res_t(ok(), programs(req.channel_id)));
        return 0;
    }

    synchronized int addFavoriteChannel(UniPacket request, UniPacket reply) {
        add_favorite_req_t req = request.get("req");
        user_login_t user = user(request, "user");
        if (req == null || user == null || req.channelIds == null) {
            return -1;
        }
        Set<Long> mine = favoritesOf(user.user_id);
        for (Long channelId : req.channelIds) {
            if (channelRow(channelId) != null) {
                mine.add(channelId);
            }
        }
        reply.put("res", new add_favorite_res_t(ok()));
        return 0;
    }

    synchronized int delFavoriteChannel(UniPacket request, UniPacket reply) {
        del_favorite_req_t req = request.get("req");
        user_login_t user = user(request, "user");
        if (req == null || user == null || req.channelIds == null) {
            return -1;
        }
        favoritesOf(user.user_id).removeAll(req.channelIds);
        reply.put("res", new del_favorite_res_t(ok()));
        return 0;
    }

    synchronized int getMyFavoriteChannels(UniPacket request, UniPacket reply) {
        user_login_t user = user(request, "user");
        if (user == null) {
            return -1;
        }
        reply.put("res", new get_favorite_res_t(ok(), favoriteChannels(user.user_id)));
        return 0;
    }

    /** The order asked for is not kept apart: favourites come in the order they were added. */
    synchronized int getMyFavoriteChannelsByPage(UniPacket request, UniPacket reply) {
        get_favorite_page_req_t req = request.get("req");
        user_login_t user = user(request, "user");
        if (req == null || user == null) {
            return -1;
        }
        reply.put("res", new get_favorite_res_t(ok(), page(favoriteChannels(user.user_id), req.num, req.pn)));
        return 0;
    }

    /** Moves the old account's favourites to the new one. */
    synchronized int merge(UniPacket request, UniPacket reply) {
        user_login_t newUser = user(request, "new_user");
        user_login_t oldUser = user(request, "old_user");
        if (newUser == null || oldUser == null) {
            return -1;
        }
        if (newUser.user_id != oldUser.user_id) {
            favoritesOf(newUser.user_id).addAll(favoritesOf(oldUser.user_id));
            favorites.remove(oldUser.user_id);
        }
        reply.put("res", new merge_res_t(ok()));
        return 0;
    }

    /** Answers the asked channels updated after the time the client gives for each. */
    int queryFavoriteUpdate(UniPacket request, UniPacket reply) {
        query_update_req_t req = request.get("req");
        if (req == null || user(request, "user") == null) {
            return -1;
        }
        ArrayList<sct_favorite_info_t> updated = new ArrayList<sct_favorite_info_t>();
        if (req.channels != null) {
            for (sct_favorite_info_t info : req.channels) {
                Object[] row = info == null ? null : channelRow(info.channelId);
                if (row != null && (Integer) row[5] > info.latestUpdateTime) {
                    updated.add(new sct_favorite_info_t(info.channelId, (Integer) row[5]));
                }
            }
        }
        reply.put("res", new query_update_res_t(ok(), updated));
        return 0;
    }

    /** GET PROGRAM_URL + programId + ".wav": the programme's audio, 404 for one not in the catalogue. */
    static void serveProgram(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body = null;
        if (name.endsWith(".wav")) {
            try {
                long programId = Long.parseLong(name.substring(0, name.length() - 4));
                int seconds = programSeconds(programId);
                if (seconds > 0) {
                    body = wav(programId, seconds);
                }
            } catch (NumberFormatException e) {
                body = null;
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        try {
            for (int at = 0; at < body.length; at += SAMPLE_RATE) {
                out.write(body, at, Math.min(SAMPLE_RATE, body.length - at));
                out.flush();
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException e) {
            // the player read the header and hung up
        } finally {
            exchange.close();
        }
    }

    private static user_login_t user(UniPacket request, String key) {
        user_login_t user = request.get(key);
        return user == null || user.user_id <= 0 ? null : user;
    }

    private static sct_status_t ok() {
        return new sct_status_t(0, "");
    }

    private static <T> ArrayList<T> page(List<T> all, int num, int pn) {
        ArrayList<T> page = new ArrayList<T>();
        if (num <= 0 || pn < 0) {
            return page;
        }
        for (int i = pn * num; i < all.size() && i < (pn + 1) * num; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private Set<Long> favoritesOf(long userId) {
        Set<Long> mine = favorites.get(userId);
        if (mine == null) {
            mine = new LinkedHashSet<Long>();
            favorites.put(userId, mine);
        }
        return mine;
    }

    private ArrayList<sct_channel_t> favoriteChannels(long userId) {
        ArrayList<Long> ids = new ArrayList<Long>(favoritesOf(userId));
        ArrayList<sct_channel_t> channels = new ArrayList<sct_channel_t>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            channels.add(channel(channelRow(ids.get(i))));
        }
        return channels;
    }

    private static Object[] channelRow(long channelId) {
        for (Object[] row : CHANNELS) {
            if ((Long) row[0] == channelId) {
                return row;
            }
        }
        return null;
    }

    private static sct_channel_t channel(Object[] row) {
        return new sct_channel_t((Long) row[0], (Long) row[1], (String) row[2], (String) row[3], (String) row[3],
                (String) row[4], "", "", PROGRAM_SECONDS.length, 1690000000, 0, "", (Integer) row[5], "", "");
    }

    /** A channel's programmes are channelId * 100 + 1, + 2, ...; none for a channel not in the catalogue. */
    private static ArrayList<sct_program_info_t> programs(long channelId) {
        ArrayList<sct_program_info_t> programs = new ArrayList<sct_program_info_t>();
        Object[] row = channelRow(channelId);
        if (row == null) {
            return programs;
        }
        for (int i = 0; i < PROGRAM_SECONDS.length; i++) {
            long programId = channelId * 100 + i + 1;
            int seconds = PROGRAM_SECONDS[i];
            programs.add(new sct_program_info_t(programId, row[2] + " 第" + (i + 1) + "期", 1690000000 + i, channelId, i + 1,
                    new sct_resource_t(programId, PROGRAM_URL + programId + ".wav", 44 + seconds * SAMPLE_RATE, seconds)));
        }
        return programs;
    }

    private static int programSeconds(long programId) {
        int index = (int) (programId % 100) - 1;
        if (channelRow(programId / 100) == null || index < 0 || index >= PROGRAM_SECONDS.length) {
            return 0;
        }
        return PROGRAM_SECONDS[index];
    }

    private static byte[] wav(long programId, int seconds) {
        int samples = seconds * SAMPLE_RATE;
        byte[] wav = new byte[44 + samples];
        putAscii(wav, 0, "RIFF");
        putInt(wav, 4, 36 + samples, 4);
        putAscii(wav, 8, "WAVEfmt ");
        putInt(wav, 16, 16, 4);
        putInt(wav, 20, 1, 2);
        putInt(wav, 22, 1, 2);
        putInt(wav, 24, SAMPLE_RATE, 4);
        putInt(wav, 28, SAMPLE_RATE, 4);
        putInt(wav, 32, 1, 2);
        putInt(wav, 34, 8, 2);
        putAscii(wav, 36, "data");
        putInt(wav, 40, samples, 4);
        double hertz = 220 + (programId % 1000);
        for (int i = 0; i < samples; i++) {
            wav[44 + i] = (byte) (128 + 60 * Math.sin(2 * Math.PI * hertz * i / SAMPLE_RATE));
        }
        return wav;
    }

    private static void putAscii(byte[] to, int at, String text) {
        for (int i = 0; i < text.length(); i++) {
            to[at + i] = (byte) text.charAt(i);
        }
    }

    private static void putInt(byte[] to, int at, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            to[at + i] = (byte) (value >> (8 * i));
        }
    }
}
