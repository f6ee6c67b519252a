// Part of the stand-in backend server (test scope): the "order" servant the car box features call.
package host.server.handlers;

import com.qq.jce.wup.UniPacket;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import host.server.BackendServer;
import host.server.TafHandler;

import ixladex.lbp_payargs_t;
import ixladex.lbp_retcode_t;
import ixladex.lbp_status_t;
import ixladex.submit_order_req_t;
import ixladex.submit_order_res_t;
import ixladex.upkeep_req_t;
import ixladex.upkeep_res_t;
import ixladex.user_login_t;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Servant "order": submitOrder places an order for the box and hands back the arguments of a
 * WeChat prepayment (the payment itself is WeChat's, whose stand-in answers unpaid); getUpkeep
 * names the car care service of a city. A refusal is a status other than RET_OK with its reason;
 * -1 is no request, -2 not signed in.
 */
public final class ObdOrderHandler {

    static final String APP_ID = "wx-obd-pay";

    /** Car care services by city: city, name, page, icon. */
    private static final String[][] UPKEEP = {
        {"北京市", "惠保养", "http://upkeep.example/bj/index.html", "http://upkeep.example/icon/bj.png"},
        {"上海市", "惠保养", "http://upkeep.example/sh/index.html", "http://upkeep.example/icon/sh.png"},
        {"深圳市", "车管家", "http://upkeep.example/sz/index.html", "http://upkeep.example/icon/sz.png"},
    };

    /** Orders placed: order number to its prepay id. */
    private final Map<String, String> orders = new HashMap<String, String>();

    public void registerWith(BackendServer server) {
        server.register("order", "submitOrder", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return submitOrder(request, reply);
            }
        });
        server.register("order", "getUpkeep", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getUpkeep(request, reply);
            }
        });
        // each car care service's icon: a plain placeholder, one solid colour
        server.registerUrl("http://upkeep.example/icon/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = image.createGraphics();
                g.setColor(new Color(0xf57c00));
                g.fillRect(0, 0, 48, 48);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                CityDataHandler.serve(exchange, png.toByteArray());
            }
        });
    }

    private static lbp_status_t status(lbp_retcode_t code, String message) {
        lbp_status_t status = new lbp_status_t();
        status.error = code.value();
        status.err_msg = message;
        return status;
    }

    synchronized int submitOrder(UniPacket request, UniPacket reply) {
        user_login_t user = request.get("user");
        submit_order_req_t req = request.get("req");
        if (req == null) {
            return -1;
        }
        if (user == null || user.user_id == 0) {
            return -2;
        }
        submit_order_res_t res = new submit_order_res_t();
        if (req.orderNumber == null || req.orderNumber.isEmpty()) {
            res.status = status(lbp_retcode_t.RET_SERVER_ERROR, "no order number");
            res.payArgs = new lbp_payargs_t(); // the answer always carries them: empty here
        } else {
            String prepay = orders.get(req.orderNumber);
            if (prepay == null) {
                prepay = "wxp" + UUID.randomUUID().toString().replace("-", "");
                orders.put(req.orderNumber, prepay);
            }
            lbp_payargs_t pay = new lbp_payargs_t();
            pay.appid = APP_ID;
            pay.partnerid = req.company == null ? "" : req.company;
            pay.prepayid = prepay;
            pay.prepackage = "Sign=WXPay";
            pay.noncestr = Long.toHexString(Double.doubleToLongBits(Math.random()));
            pay.timestamp = req.timestamp;
            pay.sign = md5(pay.appid + pay.noncestr + pay.prepackage + pay.partnerid + pay.prepayid + pay.timestamp);
            res.status = status(lbp_retcode_t.RET_OK, "");
            res.payArgs = pay;
        }
        reply.put("res", res);
        return 0;
    }

    int getUpkeep(UniPacket request, UniPacket reply) {
        upkeep_req_t req = request.get("req");
        if (req == null) {
            return -1;
        }
        upkeep_res_t res = new upkeep_res_t();
        res.status = status(lbp_retcode_t.RET_SERVER_ERROR, "no car care in " + req.city);
        for (String[] city : UPKEEP) {
            if (city[0].equals(req.city)) {
                res.status = status(lbp_retcode_t.RET_OK, "");
                res.name = city[1];
                res.url = city[2];
                res.icon = city[3];
            }
        }
        reply.put("res", res);
        return 0;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
