package server;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The API server stand-in's order for buying diamonds (api/order), as app.pay.PayManager asks for
 * it: the goods (a recharge package of GiftRoutes.GOODS) and their number, the payment channel and
 * the page it came from. The order is kept against the user and the goods, unpaid: no payment
 * service tells this server of a payment, so no order is ever paid here and the user's diamonds
 * stay as they are. The channels offered are Ping++'s, whose SDK takes the order's charge.
 */
final class PayRoutes {

    /** The payment channels that the recharge page offers: payment_type, name. */
    static final String[][] CHANNELS = {{"alipay", "支付宝"}, {"wx", "微信支付"}};
    /** The status of an order asked for goods or a channel that the server doesn't sell or take. */
    static final int NO_SUCH_GOODS = 5001;
    static final int NO_SUCH_CHANNEL = 5002;

    /** Uid to the user's orders, oldest first. */
    private static final Map<Long, List<JSONObject>> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ORDER = new AtomicLong(880001);

    private PayRoutes() {
    }

    static void register(ApiServer server) {
        // The order's fields come in the JSON body, the signed common params in the query.
        server.route("api/order", request -> {
            ApiServer.Account account = request.requireAccount();
            long goodsId = request.json.optLong("goods_id");
            long[] goods = null;
            for (long[] good : GiftRoutes.GOODS) {
                if (good[0] == goodsId) {
                    goods = good;
                }
            }
            if (goods == null) {
                throw new ApiServer.Failure(NO_SUCH_GOODS, "商品不存在");
            }
            String channel = request.json.optString("channel");
            boolean known = false;
            for (String[] item : CHANNELS) {
                known |= item[0].equals(channel);
            }
            if (!known) {
                throw new ApiServer.Failure(NO_SUCH_CHANNEL, "不支持的支付方式");
            }
            long number = Math.max(1, request.json.optLong("goods_num", 1));
            long orderId = NEXT_ORDER.getAndIncrement();
            JSONObject charge = new JSONObject().put("id", "ch_" + orderId).put("object", "charge")
                    .put("channel", channel).put("order_no", String.valueOf(orderId))
                    .put("amount", goods[2] * 100 * number).put("currency", "cny")
                    .put("subject", goods[1] * number + "钻石").put("paid", false);
            JSONObject order = new JSONObject().put("order_id", orderId).put("uid", account.uid)
                    .put("goods_id", goodsId).put("goods_num", number).put("diamonds", goods[1] * number)
                    .put("channel", channel).put("source", request.json.optString("source"))
                    .put("charge", charge.toString()).put("status", "UNPAID");
            ORDERS.computeIfAbsent(account.uid, uid -> new CopyOnWriteArrayList<>()).add(order);
            return new JSONObject().put("order_id", orderId).put("charge", charge.toString())
                    .put("status", "UNPAID").put("pay_method", channel);
        });
    }

    /** The user's orders, oldest first. */
    static List<JSONObject> orders(ApiServer.Account account) {
        return ORDERS.getOrDefault(account.uid, List.of());
    }
}
