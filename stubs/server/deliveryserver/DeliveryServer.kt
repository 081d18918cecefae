// A small working replacement for the app's server, which can't be had: it answers the paths of
// the app's RetrofitUtil API and RetrofitApi from delivery-data.json, on 127.0.0.1 only.
package deliveryserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

/**
 * Accounts are kept while it runs, seeded from the data file; a refused account call answers an
 * HTTP error status. Lists are paged ten to a page, a page past the end is empty.
 */
class DeliveryServer(port: Int = 0) {
    private val data = JsonParser.parseReader(
        javaClass.getResourceAsStream("/delivery-data.json")!!.reader()
    ).asJsonObject
    private val users = ConcurrentHashMap<String, String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    /** Set by tests: the rows on a page, and a failure (status 500) of the next request. */
    @Volatile var pageSize = PAGE_SIZE
    @Volatile var failNext = false
    /** The query strings of the requests received. */
    val queries = java.util.concurrent.ConcurrentLinkedQueue<String>()

    init {
        data.getAsJsonArray("users").forEach { users[it.asJsonArray[0].asString] = it.asJsonArray[1].asString }
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, message(e.toString()))
            }
        }
    }

    fun start(): DeliveryServer {
        server.start()
        return this
    }

    fun stop() {
        server.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        exchange.requestURI.rawQuery?.let { queries.add(it) }
        if (failNext) {
            failNext = false
            error("failed as asked")
        }
        val params = parse(exchange.requestURI.rawQuery) + parse(exchange.requestBody.reader().readText())
        val page = maxOf(params["page"]?.toInt() ?: 1, 1)
        val phone = params["phone"] ?: ""
        val pwd = params["pwd"] ?: ""
        val name = exchange.requestURI.path.substringAfterLast('/')
        when (name) {
            "H" -> reply(exchange, 200, data.get("key").asString)
            "getLogin" ->
                if (users[phone] == pwd) reply(exchange, 200, message("登录成功", phone))
                else reply(exchange, 401, message("手机号或密码错误"))
            "getRegister" ->
                if (users.putIfAbsent(phone, pwd) == null) reply(exchange, 200, message("注册成功", phone))
                else reply(exchange, 409, message("该手机号已注册"))
            "getForgetPwd" ->
                if (users.replace(phone, pwd) != null) reply(exchange, 200, message("密码已重置", phone))
                else reply(exchange, 404, message("该手机号未注册"))
            "Dt" -> reply(exchange, 200, wrap("messageHelper", wrap("list", page("Dt", page))))
            "hwps", "hw", "gyl" -> reply(exchange, 200, wrap("messageHelper", wrap("entity", wrap("result", page(name, page)))))
            "carS" -> reply(exchange, 200, wrap("result", page("carS", page)))
            "user_shop" -> {
                val shops = rows("user_shop").sortedByDescending { it.get("shop_num").asString.toInt() }
                reply(exchange, 200, message("ok", JsonArray().apply { shops.forEach { add(it) } }))
            }
            else -> reply(exchange, 404, message("not found"))
        }
    }

    /** The rows of a table of the data file, as objects named by its fields. */
    private fun rows(table: String): List<JsonObject> {
        val fields = data.getAsJsonObject(table).getAsJsonArray("fields").map { it.asString }
        return data.getAsJsonObject(table).getAsJsonArray("rows").map { row ->
            JsonObject().apply { fields.forEachIndexed { i, field -> add(field, row.asJsonArray[i]) } }
        }
    }

    private fun page(table: String, page: Int): JsonArray {
        val result = JsonArray()
        rows(table).drop((page - 1) * pageSize).take(pageSize).forEach { result.add(it) }
        return result
    }

    private fun wrap(name: String, value: JsonElement) = JsonObject().apply { add(name, value) }

    private fun message(msg: String, data: Any? = null) = JsonObject().apply {
        addProperty("msg", msg)
        add("data", Gson().toJsonTree(data))
    }

    private fun parse(text: String?): Map<String, String> {
        if (text.isNullOrEmpty()) return emptyMap()
        return text.split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
    }

    private fun reply(exchange: HttpExchange, status: Int, body: Any) {
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", if (body is String) "text/plain; charset=utf-8" else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
