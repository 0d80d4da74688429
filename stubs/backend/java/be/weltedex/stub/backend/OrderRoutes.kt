/*
 * Part of the stand-in for the app's REST backend (see BackendServer): coupons, orders and their
 * payment. An order is checked against the menu (products, options), the time slots, the delivery
 * area and the payment methods; its coupon or loyalty reward and its delivery cost are priced as the
 * app prices its cart. Cash and invoice orders wait for payment at the restaurant; online ones get
 * a payment link to this stand-in's page, which answers unpaid (only markPaid, a test's own call,
 * pays them).
 */
package be.weltedex.stub.backend

import kotlinx.serialization.json.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlin.math.floor

const val ERROR_COUPON_CODE_INVALID = 1
const val ERROR_COUPON_EXPIRED = 2
const val ERROR_COUPON_MAX_TIME_ALL = 3
const val ERROR_COUPON_MAX_TIME_SINGLE = 4

const val STATUS_PENDING = 1
const val STATUS_PAID = 2
const val STATUS_CANCELLED = 3
const val STATUS_FAILED = 4

/** The coupon for a code, when it can still be used (by this user). */
fun Store.validCoupon(code: String?, user: Rec?): JsonObject {
    val coupon = coupons.firstOrNull { it.str("code").equals(code?.trim(), ignoreCase = true) }
        ?: invalid("The coupon code ${code.orEmpty()} does not exist.", ERROR_COUPON_CODE_INVALID)
    parseDateTime(coupon.str("expire_time"))?.takeIf { it.isBefore(LocalDateTime.now()) }
        ?.let { invalid("This coupon expired on ${it.toLocalDate()}.", ERROR_COUPON_EXPIRED) }
    val used = orders.filter { it.long("coupon_id") == coupon.long("id") && it.int("status") != STATUS_CANCELLED }
    coupon.long("max_time_all")?.takeIf { it > 0 && used.size >= it }
        ?.let { invalid("This coupon has been used as often as it may be.", ERROR_COUPON_MAX_TIME_ALL) }
    coupon.long("max_time_single")?.takeIf { user != null && it > 0 && used.count { o -> o.long("user_id") == user.long("id") } >= it }
        ?.let { invalid("You have used this coupon as often as you may.", ERROR_COUPON_MAX_TIME_SINGLE) }
    return coupon
}

fun couponApplies(coupon: JsonObject, p: JsonObject?) = p != null && p.long("workspace_id") == coupon.long("workspace_id") &&
    (coupon.longs("_product_ids").isEmpty() || p.long("id") in coupon.longs("_product_ids"))

/** A cart line checked against the menu: its product and the option items chosen, priced. */
private class Line(val product: JsonObject, val item: JsonObject, val quantity: Int, val options: List<Pair<JsonObject, List<JsonObject>>>) {
    // As the app prices a line: the master items of an option when one is chosen, else all its items.
    val unit = (product.num("price") ?: 0.0) +
        options.sumOf { (_, items) -> items.filter { it.flag("master") }.ifEmpty { items }.sumOf { it.num("price") ?: 0.0 } }
    val total = money(unit * quantity)
}

private fun Store.line(ws: JsonObject, item: JsonObject, type: Int): Line {
    val p = product(item.long("product_id")) ?: invalid("Product ${item.long("product_id")} does not exist.")
    val name = p.str("name")
    if (p.long("workspace_id") != ws.long("id")) invalid("$name is not sold by ${ws.str("name")}.")
    if (!p.flag("active")) invalid("$name can't be ordered anymore.")
    if (type == 1 && category(p.long("category_id"))?.flag("available_delivery") != true) invalid("$name can't be delivered.")
    val quantity = item.int("quantity") ?: 1
    if (quantity < 1) invalid("The quantity of $name must be at least 1.")
    val allowed = productOptions(p)
    val chosen = item.objects("options").map { choice ->
        val option = allowed.firstOrNull { it.long("id") == choice.long("option_id") }
            ?: invalid("Option ${choice.long("option_id")} does not belong to $name.")
        val items = choice.objects("option_items").map { chosenItem ->
            val optionItem = option.objects("items").firstOrNull { it.long("id") == chosenItem.long("option_item_id") }
                ?: invalid("${option.str("name")} has no choice ${chosenItem.long("option_item_id")}.")
            if (optionItem.str("available") == "false") invalid("${option.str("name")}: ${optionItem.str("name")} is sold out.")
            optionItem
        }
        option to items
    }
    allowed.forEach { option ->
        val count = chosen.filter { it.first["id"] == option["id"] }.sumOf { it.second.size }
        val max = option.int("max")?.takeIf { it > 0 }
        if (count < (option.int("min") ?: 0) || (max != null && count > max)) {
            invalid("$name: choose ${option.int("min") ?: 0} to ${max ?: "any number of"} of ${option.str("name")}.")
        }
    }
    return Line(p, item, quantity, chosen)
}

private fun Store.vatRate(p: JsonObject, type: Int) =
    vats.firstOrNull { it.long("id") == p.long("vat_id") }?.num(when (type) { 1 -> "delivery"; 2 -> "in_house"; else -> "take_out" }) ?: 0.0

/** The line a discount goes to, as the app marks it: the one it flags, else the one with the lowest VAT. */
private fun Store.discountLine(lines: List<Line>, type: Int, applies: (JsonObject) -> Boolean, flagged: (JsonObject) -> Boolean) =
    lines.filter { applies(it.product) }.let { eligible -> eligible.firstOrNull { flagged(it.item) } ?: eligible.minByOrNull { vatRate(it.product, type) } }

fun setStatus(order: Rec, status: Int) {
    val (display, payment) = when (status) {
        STATUS_PENDING -> "Pending" to "open"
        STATUS_PAID -> "Paid" to "paid"
        STATUS_CANCELLED -> "Cancelled" to "canceled"
        else -> "Failed" to "failed"
    }
    order["status"] = json(status)
    order["status_display"] = json(display)
    order["payment_status"] = json(payment)
    order["payment_status_display"] = json(display)
}

/** Cancels an order that is not paid: its slot, coupon use, points and reward come free again. */
private fun Store.cancel(order: Rec) {
    setStatus(order, STATUS_CANCELLED)
    cards.firstOrNull { it.long("id") == order.long("_card_id") }?.let { it["point"] = json((it.num("point") ?: 0.0) - (order.num("_points") ?: 0.0)) }
    redeems.firstOrNull { it.long("id") == order.long("redeem_history_id") }?.remove("_order_id")
}

/** Whether a group takes the payment method: the group's payment_* flag for the method's type. */
fun groupAccepts(group: JsonObject, method: JsonObject) =
    group.int(listOf("payment_mollie", "payment_payconiq", "payment_cash", "payment_factuur")[method.int("type") ?: 0]) == 1

private fun Store.paymentMethods(ws: JsonObject, type: Int, group: JsonObject?): List<JsonObject> =
    ws.objects("_payment_methods").filter { method ->
        if (group != null) groupAccepts(group, method)
        else method.flag(if (type == 1) "delivery" else "takeout")
    }

private fun Store.createOrder(user: Rec, rq: JsonObject): JsonObject {
    val ws = workspace(rq.long("workspace_id"))
    if (!ws.flag("is_online")) invalid("${ws.str("name")} does not take orders at the moment.")
    val type = rq.int("type")?.takeIf { it in 0..2 } ?: invalid("Please choose take away or delivery.")
    val items = rq.objects("items").ifEmpty { invalid("Your cart is empty.") }
    val lines = items.map { line(ws, it, type) }
    val subtotal = money(lines.sumOf { it.total })
    rq.long("old_order_id")?.let { id ->
        orders.firstOrNull { it.long("id") == id && it.long("user_id") == user.long("id") && it.int("status") in listOf(STATUS_PENDING, STATUS_FAILED) }
            ?.let { cancel(it) }
    }

    // When: a group's day at its receive time (the app sends the group's take away or delivery type
    // with its id), else a time slot.
    val group = rq.long("group_id")?.let { id ->
        groups.firstOrNull { it.long("id") == id && it.long("workspace_id") == ws.long("id") } ?: invalid("Please choose your group.")
    }
    if (type == 2 && group == null) invalid("Please choose your group.")
    val at: LocalDateTime
    if (group != null) {
        val date = parseDate(rq.str("date")) ?: parseDate(rq.str("date_time")) ?: invalid("Please choose a day.", ERROR_INVALID_TIME_SLOT)
        at = date.atTime(parseTime(group.str("receive_time")) ?: LocalTime.NOON)
        if (date.isBefore(LocalDate.now()) ||
            group.objects("timeslots").none { it.int("day_number") == date.dayOfWeek.value && it.int("status") == 1 }
        ) invalid("${group.str("name")} does not order on $date.", ERROR_INVALID_TIME_SLOT)
        val close = date.atTime(parseTime(group.str("close_time")) ?: LocalTime.NOON)
        if (!LocalDateTime.now().isBefore(close)) invalid("Orders for ${group.str("name")} close at ${close.format(DATE_TIME)}.", ERROR_ORDER_OVERDUE_CUTOFF_TIME)
    } else {
        at = parseDateTime(rq.str("date_time")) ?: parseDate(rq.str("date"))?.atTime(parseTime(rq.str("time")) ?: LocalTime.MIDNIGHT)
            ?: invalid("Please choose a time slot.", ERROR_INVALID_TIME_SLOT)
        checkSlot(ws, type, at, subtotal)
    }
    lines.firstOrNull { !availableAt(it.product, at) }?.let {
        invalid("${it.product.str("name")} can't be ordered for ${at.format(DATE_TIME)}.", ERROR_ORDER_INVALID_TIMESLOT)
    }

    // Payment method
    val method = rq.int("payment_method") ?: invalid("Please choose how to pay.")
    val payment = paymentMethods(ws, type, group).firstOrNull { it.int("type") == method }
        ?: invalid("This payment method can't be used for this order.")

    // Coupon, or else a loyalty reward
    val couponCode = rq.str("coupon_code") ?: items.firstNotNullOfOrNull { it.str("coupon_code") }
    val coupon = couponCode?.let { validCoupon(it, user) }
    var couponDiscount = 0.0
    var couponLine: Line? = null
    if (coupon != null) {
        couponLine = discountLine(lines, type, { couponApplies(coupon, it) }, { it.str("coupon_code") != null })
            ?: invalid("The coupon ${coupon.str("code")} does not apply to the products in your cart.", ERROR_COUPON_CODE_INVALID)
        couponDiscount = money(minOf(coupon.num("discount") ?: 0.0, couponLine.total))
    }
    var redeem: Rec? = null
    var redeemDiscount = 0.0
    val rewardRef = rq.long("reward_id") ?: items.firstNotNullOfOrNull { it.long("redeem_history_id") }
    if (coupon == null && rewardRef != null) {
        redeem = redeems.firstOrNull { it.long("id") == rewardRef && it.long("_user_id") == user.long("id") }
            ?: cards.firstOrNull { it.long("id") == rewardRef && it.long("user_id") == user.long("id") }?.let { pendingRedeem(it) }
            ?: invalid("There is no reward left to use on this order.")
        val reward = rewardOf(redeem)
        checkRewardDate(reward)
        val rewardLine = discountLine(lines, type, { rewardApplies(reward, it) }, { it.long("redeem_history_id") != null })
            ?: invalid("Your reward does not apply to the products in your cart.")
        redeemDiscount = money(minOf(reward.num("reward") ?: 0.0, rewardLine.total))
    }

    // Delivery
    var condition: JsonObject? = null
    var deliveryCost = 0.0
    val afterDiscount = money(subtotal - couponDiscount - redeemDiscount)
    if (type == 1 && group == null) {
        val lat = rq.num("lat") ?: invalid("Please choose a delivery address.")
        val lng = rq.num("lng") ?: invalid("Please choose a delivery address.")
        condition = deliveryConditions(ws, lat, lng).minByOrNull { it.num("price_min") ?: 0.0 }
            ?: invalid("${ws.str("name")} does not deliver at this address.")
        if (afterDiscount < (condition.num("price_min") ?: 0.0)) {
            invalid("The minimum amount for delivery at this address is € %.2f.".format(condition.num("price_min")))
        }
        if (afterDiscount < (condition.num("free") ?: 0.0)) deliveryCost = condition.num("price") ?: 0.0
    }
    val total = money(afterDiscount + deliveryCost)

    val id = newId()
    val order = obj(
        "id" to id, "code" to 100000 + id, "created_at" to LocalDateTime.now(), "date_time" to at,
        "workspace_id" to ws["id"], "workspace" to restaurantJson(ws), "user_id" to user["id"],
        "coupon_id" to coupon?.get("id"), "coupon_code" to coupon?.get("code"), "coupon" to coupon?.let { couponJson(it) },
        "group_id" to group?.get("id"), "group" to group?.let { groupJson(it) },
        "payment_method" to method, "payment_method_display" to payment["type_display"], "setting_payment_id" to payment["id"],
        "address" to (group?.str("address_display") ?: rq.str("address").takeIf { type == 1 }), "address_type" to rq["address_type"],
        "lat" to rq["lat"].takeIf { condition != null }, "lng" to rq["lng"].takeIf { condition != null }, "type" to type, "note" to rq["note"],
        "subtotal" to subtotal, "total_price" to total, "total_paid" to 0.0, "currency" to "EUR",
        "items_count" to lines.sumOf { it.quantity },
        "items" to lines.map { line ->
            obj(
                "product_id" to line.product["id"], "product" to productJson(line.product), "price" to "%.2f".format(line.unit),
                "quantity" to line.quantity, "subtotal" to line.total, "paid" to false,
                "coupon_discount" to if (line === couponLine) couponDiscount else 0.0,
                "total_price" to money(line.total - if (line === couponLine) couponDiscount else 0.0),
                "options" to line.options.map { (option, chosen) ->
                    obj("option_id" to option["id"], "option" to option.merged("items" to null),
                        "option_items" to chosen.map { obj("option_item_id" to it["id"], "option_item" to it) })
                },
            )
        },
        "coupon_discount" to couponDiscount, "redeem_discount" to redeemDiscount,
        "redeem_history" to redeem?.out(), "redeem_history_id" to redeem?.get("id"),
        "setting_delivery_condition" to condition, "is_test_account" to user.flag("_test_account"),
    ).record()
    setStatus(order, STATUS_PENDING)
    redeem?.set("_order_id", json(id))
    loyaltyCard(ws, user)?.let { card ->
        val points = floor(total * (ws.obj("_loyalty")?.num("points_per_euro") ?: 0.0))
        card["point"] = json((card.num("point") ?: 0.0) + points)
        order["_card_id"] = card["id"]!!
        order["_points"] = json(points)
    }
    orders += order
    notify(user.long("id"), ws.long("id"), "Order ${order.long("code")} received",
        "${ws.str("name")} received your order for ${at.format(DATE_TIME)}.")
    return order.out()
}

fun Store.markPaid(paymentId: String) {
    val payment = payments.firstOrNull { it.str("id") == paymentId } ?: error("No payment $paymentId")
    payment["status"] = json("paid")
    orders.first { it.long("id") == payment.long("order_id") }.let { order ->
        setStatus(order, STATUS_PAID)
        order["total_paid"] = payment["amount"]!!
    }
}

/** The payment provider's page for a payment link; this stand-in takes no payments there. */
fun Store.paymentPage(paymentId: String): String? = payments.firstOrNull { it.str("id") == paymentId }?.let { payment ->
    "<html><body><h1>Payment ${payment.str("id")}</h1><p>Order ${payment.long("order_id")}: € %.2f</p>".format(payment.num("amount")) +
        "<p>Status: ${payment.str("status")}. This stand-in page takes no payments; the order stays unpaid.</p></body></html>"
}

fun Router.orderRoutes(store: Store) {
    get("workspaces/{workspaceId}/coupons") { call ->
        val id = store.workspace(call.pathId("workspaceId")).long("id")
        val word = call.query("keyword")?.lowercase().orEmpty()
        store.page(store.coupons.filter { c ->
            c.long("workspace_id") == id && parseDateTime(c.str("expire_time"))?.isBefore(LocalDateTime.now()) != true &&
                "${c.str("code")} ${c.str("promo_name")}".lowercase().contains(word)
        }.map { store.couponJson(it) }, call)
    }
    get("coupons/validate") { call -> store.couponJson(store.validCoupon(call.query("code"), store.userOrNull(call))) }
    get("coupons/validate-products") { call ->
        val coupon = store.validCoupon(call.query("code"), store.userOrNull(call))
        call.ids().associate { it.toString() to couponApplies(coupon, store.product(it)) }
    }
    get("coupons/{couponId}") { call ->
        store.couponJson(store.coupons.firstOrNull { it.long("id") == call.pathId("couponId") } ?: notFound("Coupon not found."))
    }
    post("orders") { call -> store.createOrder(store.user(call), call.json()) }
    get("orders") { call ->
        val user = store.user(call)
        val workspaceId = call.queryLong("workspace_id")
        store.page(store.orders.filter { it.long("user_id") == user.long("id") && (workspaceId == null || it.long("workspace_id") == workspaceId) }
            .reversed().map { it.out() }, call)
    }
    get("orders/{orderId}") { call -> store.order(store.user(call), call.pathId("orderId")).out() }
    post("orders/{orderId}/cancel") { call ->
        val order = store.order(store.user(call), call.pathId("orderId"))
        when (order.int("status")) {
            STATUS_PAID -> invalid("A paid order can't be cancelled.")
            STATUS_CANCELLED -> invalid("This order has been cancelled already.")
        }
        store.cancel(order)
        true
    }
    put("orders/{orderId}/payment") { call ->
        val order = store.order(store.user(call), call.pathId("orderId"))
        if (order.int("status") !in listOf(STATUS_PENDING, STATUS_FAILED)) invalid("The payment of this order can't be changed anymore.")
        val body = call.json()
        body.int("payment_method")?.let { method ->
            val ws = store.workspace(order.long("workspace_id"))
            val group = store.groups.firstOrNull { it.long("id") == order.long("group_id") }
            val payment = store.paymentMethods(ws, order.int("type") ?: 0, group).firstOrNull { it.int("type") == method }
                ?: invalid("This payment method can't be used for this order.")
            order["payment_method"] = json(method)
            order["payment_method_display"] = payment["type_display"]!!
        }
        when (body.int("payment_status")) {
            null -> Unit
            STATUS_PAID -> invalid("Only the payment provider can mark an order paid.")
            STATUS_FAILED -> setStatus(order, STATUS_FAILED)
            else -> setStatus(order, STATUS_PENDING)
        }
        order.out()
    }
    post("orders/{orderId}/mollie") { call ->
        val order = store.order(store.user(call), call.pathId("orderId"))
        if (order.int("payment_method") !in listOf(0, 1)) invalid("This order is not paid online.")
        if (order.int("status") == STATUS_PAID) invalid("This order has been paid already.")
        if (order.int("status") == STATUS_CANCELLED) invalid("This order has been cancelled.")
        val amount = call.field("total_price")?.toDoubleOrNull() ?: invalid("The amount is missing.")
        val total = order.num("total_price") ?: 0.0
        // The app sends its own total rounded up to the cent.
        if (amount < total - 0.005 || amount > total + 0.0105) invalid("The amount does not match the order's total of € %.2f.".format(total))
        val payment = obj("id" to "tr_" + store.randomToken().take(12), "order_id" to order["id"], "amount" to total, "status" to "open").record()
        store.payments += payment
        // Unlike a Mollie checkout link, where the customer can actually pay, this url leads to
        // this backend's own paymentPage, which never changes the payment, so the order stays
        // pending until markPaid is called.
        obj("payment_id" to payment["id"], "url" to call.baseUrl + "pay/" + payment.str("id"))
    }
}
