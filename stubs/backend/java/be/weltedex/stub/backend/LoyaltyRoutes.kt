/*
 * Part of the stand-in for the app's REST backend (see BackendServer): loyalty. A restaurant with
 * the loyalty extra gives points per euro ordered on a card per user; points buy its rewards. A
 * discount reward waits on the card until an order uses it; a physical one is handed over at the
 * restaurant. A card's scale ends at its highest point, the score of the programme's top reward.
 */
package be.weltedex.stub.backend

import kotlinx.serialization.json.JsonObject
import java.time.LocalDateTime

const val ERROR_REWARD_REWARD_EXPIRED = 5
const val ERROR_LOYALTY_ALREADY_REDEEM = 6

private fun loyaltyOn(ws: JsonObject) = ws.obj("_loyalty") != null && ws.objects("extras").any { it.int("type") == 2 && it.flag("active") }
private fun rewards(ws: JsonObject) = ws.obj("_loyalty")?.objects("rewards").orEmpty()

/** The user's card at the restaurant, made on first use; null when it has no loyalty programme. */
fun Store.loyaltyCard(ws: JsonObject, user: Rec): Rec? = if (!loyaltyOn(ws)) null
else cards.firstOrNull { it.long("workspace_id") == ws.long("id") && it.long("user_id") == user.long("id") }
    ?: obj("id" to newId(), "workspace_id" to ws["id"], "user_id" to user["id"], "point" to 0.0).record()
        .also { cards += it }

/** The discount reward redeemed on the card that no order has used yet. */
fun Store.pendingRedeem(card: Rec): Rec? = redeems.lastOrNull {
    it.long("loyalty_id") == card.long("id") && it.obj("reward_data")?.int("type") == 1 && it["_order_id"] == null
}

fun checkRewardDate(reward: JsonObject) = parseDateTime(reward.str("expire_date"))?.takeIf { it.isBefore(LocalDateTime.now()) }
    ?.let { invalid("The reward ${reward.str("title")} expired on ${it.toLocalDate()}.", ERROR_REWARD_REWARD_EXPIRED) }

fun rewardApplies(reward: JsonObject, p: JsonObject?) = p != null && reward.int("type") == 1 &&
    p.long("workspace_id") == reward.long("workspace_id") && (reward.longs("_product_ids").isEmpty() || p.long("id") in reward.longs("_product_ids"))

/** The reward of the restaurant's programme that a redeem is for. */
fun Store.rewardOf(redeem: Rec): JsonObject = workspaces.flatMap { rewards(it) }.first { it["id"] == redeem["reward_level_id"] }

private fun Store.timesRedeemed(card: Rec?, reward: JsonObject) =
    redeems.count { it.long("loyalty_id") == card?.long("id") && it.obj("reward_data")?.get("id") == reward["id"] }

private fun Store.loyaltyJson(ws: JsonObject, card: Rec?, user: Rec?, rewardData: JsonObject? = card?.let { pendingRedeem(it) }?.obj("reward_data")): JsonObject {
    val point = card?.num("point") ?: 0.0
    val pending = card?.let { pendingRedeem(it) }
    return obj(
        "id" to (card?.get("id") ?: 0), "workspace_id" to ws["id"], "workspace" to workspaceBrief(ws),
        "user_id" to user?.get("id"), "user" to user?.let { userJson(it) },
        "point" to point, "highest_point" to (rewards(ws).maxOfOrNull { it.num("score") ?: 0.0 } ?: 0.0),
        "reward_level_id" to rewards(ws).filter { (it.num("score") ?: 0.0) <= point }.maxByOrNull { it.num("score") ?: 0.0 }?.get("id"),
        "reward" to card?.let { c -> redeems.lastOrNull { it.long("loyalty_id") == c.long("id") } }?.obj("reward_data"),
        "reward_data" to rewardData,
        "rewards" to rewards(ws).map { reward ->
            val repeat = reward.int("repeat") ?: 0
            reward.merged("is_redeem" to (pending?.obj("reward_data")?.get("id") == reward["id"] ||
                (repeat > 0 && timesRedeemed(card, reward) >= repeat)))
        },
    )
}

private fun Store.cardOf(user: Rec, id: Long?): Rec? = cards.firstOrNull { it.long("id") == id && it.long("user_id") == user.long("id") }

fun Router.loyaltyRoutes(store: Store) {
    get("workspaces/{workspaceId}/loyalty") { call ->
        val ws = store.workspace(call.pathId("workspaceId"))
        if (!loyaltyOn(ws)) notFound("${ws.str("name")} has no loyalty programme.")
        val user = store.userOrNull(call)
        store.loyaltyJson(ws, user?.let { store.loyaltyCard(ws, it) }, user)
    }
    get("workspaces/{workspaceId}/my-loyalty") { call ->
        val user = store.user(call)
        val ws = store.workspace(call.pathId("workspaceId"))
        store.loyaltyJson(ws, store.loyaltyCard(ws, user) ?: notFound("${ws.str("name")} has no loyalty programme."), user)
    }
    // The loyalty list asks as a guest too: he has no cards.
    get("loyalties") { call ->
        val user = store.userOrNull(call)
        store.page(store.cards.filter { user != null && it.long("user_id") == user.long("id") }
            .map { store.loyaltyJson(store.workspace(it.long("workspace_id")), it, user) }, call)
    }
    // The reward is reward_id, or else the path's id; with reward_id the path's id is the user's card.
    post("loyalties/{loyaltyId}/redeem") { call ->
        val user = store.user(call)
        val rewardId = call.queryLong("reward_id") ?: call.pathId("loyaltyId")
        val ws = call.queryLong("workspace_id")?.let { store.workspace(it) }
            ?: store.workspaces.firstOrNull { w -> rewards(w).any { it.long("id") == rewardId } } ?: notFound("Reward not found.")
        val card = store.loyaltyCard(ws, user) ?: notFound("${ws.str("name")} has no loyalty programme.")
        if (call.queryLong("reward_id") != null && card.long("id") != call.pathId("loyaltyId")) notFound("Loyalty card not found.")
        val reward = rewards(ws).firstOrNull { it.long("id") == rewardId } ?: notFound("Reward not found.")
        checkRewardDate(reward)
        val repeat = reward.int("repeat") ?: 0
        if ((reward.int("type") == 1 && store.pendingRedeem(card) != null) || (repeat > 0 && store.timesRedeemed(card, reward) >= repeat)) {
            invalid("You have redeemed a reward already; use it first.", ERROR_LOYALTY_ALREADY_REDEEM)
        }
        val score = reward.num("score") ?: 0.0
        val point = card.num("point") ?: 0.0
        if (point < score) invalid("You need %.0f points for ${reward.str("title")}; you have %.0f.".format(score, point))
        card["point"] = json(point - score)
        store.redeems += obj(
            "id" to store.newId(), "loyalty_id" to card["id"], "reward_data" to reward.merged("is_redeem" to true),
            "reward_level_id" to reward["id"], "reward_level_type" to reward["type"], "_user_id" to user["id"],
        ).record()
        store.loyaltyJson(ws, card, user)
    }
    get("loyalties/last-reward") { call ->
        val user = store.user(call)
        val redeem = call.queryLong("redeem_id")?.let { id -> store.redeems.firstOrNull { it.long("id") == id && it.long("_user_id") == user.long("id") } }
        val card = store.cardOf(user, call.queryLong("loyalty_id") ?: redeem?.long("loyalty_id"))
            ?: call.queryLong("workspace_id")?.let { store.loyaltyCard(store.workspace(it), user) }
            ?: notFound("Loyalty card not found.")
        val last = redeem ?: store.redeems.lastOrNull { it.long("loyalty_id") == card.long("id") }
        store.loyaltyJson(store.workspace(card.long("workspace_id")), card, user, last?.obj("reward_data"))
    }
    get("loyalties/my-redeem") { call ->
        val user = store.user(call)
        val ws = store.workspace(call.queryLong("workspace_id"))
        store.loyaltyJson(ws, store.loyaltyCard(ws, user) ?: notFound("${ws.str("name")} has no loyalty programme."), user)
    }
    get("rewards/validate-products") { call ->
        val rewardId = call.queryLong("reward_id")
        val reward = if (rewardId != null) store.workspaces.flatMap { rewards(it) }.firstOrNull { it.long("id") == rewardId } ?: notFound("Reward not found.")
        else {
            val user = store.user(call)
            val workspaceId = call.queryLong("workspace_id")
            store.cards.filter { it.long("user_id") == user.long("id") && (workspaceId == null || it.long("workspace_id") == workspaceId) }
                .firstNotNullOfOrNull { store.pendingRedeem(it) }?.let { store.rewardOf(it) }
        }
        call.ids().associate { id -> id.toString() to (reward != null && rewardApplies(reward, store.product(id))) }
    }
}
