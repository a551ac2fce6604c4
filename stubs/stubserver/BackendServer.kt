package stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import crypto.Base64Codec
import crypto.DesCipher
import crypto.Digest
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import javax.imageio.ImageIO
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * STAND-IN for the app's backend, which can't be had here: the six API hosts (cloud, chat,
 * graphics, graphics queue, integrated data, xkeys), the Alibaba OSS bucket "demo-photo-bucket"
 * and its CDN, all served by one HTTP server on loopback. The app reaches it through its one host
 * setting (ApiServiceFactory.backendUrl / system property "photo.backend.url").
 *
 * - Every API call must carry the app's signature (X-Signature = HMAC-SHA256 of
 *   "METHOD\npath\nquery\nbody" under [signingKey], query api_key/timestamp, and the device
 *   parameter each host expects); a bad one is refused with HTTP 401.
 * - Module trees and the publish-content list come from the data files in stubserver/data.
 * - Chat, face detection, content audit and graphics answers are computed from the request:
 *   image tasks return a tinted copy of the uploaded image; task/query moves a task from queued
 *   (1) to processing (2) to done (3) over polls, or to failed (4) when the picture holds no face
 *   (one colour, as in face detection); chat fills the JSON template of the prompt.
 * - The bucket keeps objects in memory (PUT, HEAD, GET, DELETE); the STS token's endpoint points
 *   back here.
 * - [requests] keeps the last JSON body each API path received, as the app sent it.
 */
object BackendServer {
    private const val BUCKET = "demo-photo-bucket"

    /** The key of the graphics hosts' DES device parameter, as the app names it. */
    private const val DEVICE_KEY = "QXJnN0gxZ0ozMmRLWlJSU0pBQUZ2ZDlO"

    /** The secret the signatures are checked against (the app signs with an empty key). */
    @JvmStatic
    var signingKey: String = ""

    /** The last JSON body of each API path, by path. */
    @JvmStatic
    val requests = ConcurrentHashMap<String, JsonObject>()

    private val gson = GsonBuilder().serializeNulls().create()
    private val objects = ConcurrentHashMap<String, ByteArray>()
    private val tasks = ConcurrentHashMap<Long, Task>()
    private val tokens = ConcurrentHashMap.newKeySet<String>()
    private val ids = AtomicLong(1000)
    private var publishList: List<JsonObject>? = null
    private lateinit var base: String

    private class Task(val type: Int, val resultKey: String?, var polls: Int = 0)

    /** Starts the server on loopback (port 0 = any free port) and returns its base URL. */
    @JvmStatic
    @JvmOverloads
    fun start(port: Int = 0): String {
        System.setProperty("java.awt.headless", "true")
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stub").apply { isDaemon = true } }
        server.createContext("/") { ex ->
            try {
                handle(ex)
            } catch (e: Exception) {
                e.printStackTrace()
                runCatching { send(ex, 500) }
            } finally {
                ex.close()
            }
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}/"
        return base
    }

    @JvmStatic
    fun main(args: Array<String>) {
        println(start(args.firstOrNull()?.toInt() ?: 8787))
        Thread.currentThread().join()
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath
        val body = ex.requestBody.readBytes()
        when {
            ex.requestMethod == "POST" && path.startsWith("/api/") -> api(ex, path, body)
            ex.requestMethod == "GET" && path.startsWith("/static/") -> send(ex, 200, staticImage(path), "image/png")
            ex.requestMethod == "GET" && path.startsWith("/data/") ->
                dataFile(path.removePrefix("/data/"))?.let { send(ex, 200, it.toByteArray(), "text/plain") } ?: send(ex, 404)
            else -> bucket(ex, path.trimStart('/').removePrefix("$BUCKET/"), body)
        }
    }

    // ---- API hosts ----

    private fun api(ex: HttpExchange, path: String, raw: ByteArray) {
        val text = String(raw, Charsets.UTF_8)
        if (!signatureOk(ex, path, text)) {
            return json(ex, mapOf("error_code" to 401, "error_message" to "bad signature", "data" to null), 401)
        }
        if (path == "/api/v1/oss/sts_token") return stsToken(ex, text)
        val req = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()
            ?: return json(ex, fail(400, "bad body"))
        requests[path] = req
        val answer: Any = when (path) {
            "/api/v2/chat" -> return json(ex, chat(req))
            "/api/v1/image/content-audit" ->
                return json(ex, mapOf("comprehensive_advice" to if (image(req.str("url")) != null) "pass" else "block"))
            "/api/v1/module/getModuleTree" -> dataFile("module-${req.str("module_id")}.json")
                ?.let { ok(JsonParser.parseString(it)) } ?: fail(404, "no such module")
            "/api/v1/publish/content/list" -> ok(publish())
            "/api/v1/publish/content/stat/share" -> publish().firstOrNull { it["id"].asLong == req["cid"].asLong }
                ?.let { it.addProperty("share_num", it["share_num"].asInt + 1); ok(null) } ?: fail(404, "no such content")
            "/api/public/v1/graphics/face_detect" -> faceDetect(req.str("img_url"))
            "/api/public/v1/graphics/intelligent_art" -> imageJob(req.str("image_url"), colorOf(req["style_list"].toString()), 0.5f)
                { mapOf("request_id" to "art-${ids.incrementAndGet()}", "result_url" to it, "seed" to 42) }
            "/api/public/v1/graphics/instruct_pix2pix" -> imageJob(req.str("image_url"), colorOf(req.str("style")), 0.5f)
                { mapOf("request_id" to "p2p-${ids.incrementAndGet()}", "result_url" to it, "animal" to "") }
            "/api/public/v1/graphics/hair_color" -> imageJob(
                req.str("image_url"), colorOf(req.str("style_code")), (0.3f + 0.4f * req.num("s_ratio", 0.5f)).coerceIn(0.2f, 0.8f)
            ) { mapOf("request_id" to "hair-${ids.incrementAndGet()}", "result_url" to it) }
            "/api/public/v1/graphics/task/create" -> createTask(req)
            "/api/public/v1/graphics/task/query" -> queryTask(req)
            else -> fail(404, "no such endpoint")
        }
        json(ex, answer)
    }

    /** The signing scheme of each host: which device parameter it expects and how it is sent. */
    private fun signatureOk(ex: HttpExchange, path: String, body: String): Boolean {
        val query = ex.requestURI.rawQuery ?: ""
        val params = query.split('&').associate { it.substringBefore('=') to it.substringAfter('=', "") }
        if (params["api_key"] == null || params["timestamp"]?.toLongOrNull() == null) return false
        val canonical = "${ex.requestMethod}\n$path\n$query\n$body"
        val expected = Base64Codec.encodeBase64URLSafeString(Digest.sign(signingKey, canonical))
        if (ex.requestHeaders.getFirst("X-Signature") != expected) return false
        val des = path.startsWith("/api/public/v1/graphics/") && !path.endsWith("instruct_pix2pix")
        if ((des || path == "/api/v1/oss/sts_token") && ex.requestHeaders.getFirst("X-Crypto") != "DES") return false
        if (path == "/api/v1/oss/sts_token") return true
        // The device parameter must read back as the app's device JSON.
        return runCatching {
            val bytes = Base64Codec.decodeBase64(params["device"]!!)
            val json = if (des) DesCipher.decrypt(bytes, DesCipher.keyFrom(Base64Codec.decode(DEVICE_KEY))) else bytes
            JsonParser.parseString(String(json, Charsets.UTF_8)).asJsonObject.size() > 0
        }.getOrDefault(false)
    }

    /** The body arrives DES-encrypted under the X-Vector; the answer goes back the same way. */
    private fun stsToken(ex: HttpExchange, body: String) {
        val key = DesCipher.deriveKey(Base64Codec.decodeBase64(""))
        val vector = ex.requestHeaders.getFirst("X-Vector") ?: ""
        val req = runCatching {
            val plain = DesCipher.decrypt(Base64Codec.decodeBase64(body), key, vector.toByteArray())
            JsonParser.parseString(String(plain, Charsets.UTF_8)).asJsonObject
        }.getOrNull()
        if (req?.str("bucket_name") != BUCKET) return json(ex, fail(400, "bad sts request"))
        val token = "sts-${ids.incrementAndGet()}"
        tokens += token
        val now = System.currentTimeMillis() / 1000
        val data = mapOf(
            "access_key" to "stub-access-key", "secret_key" to "stub-secret-key", "sts_token" to token,
            "bucket_name" to BUCKET, "bucket_endpoint" to base.trimEnd('/'),
            "expire_human" to "1h", "expire_unix" to now + 3600, "cache" to "0"
        )
        val outVector = (now % 100000000).toString().padStart(8, '0')
        val sealed = DesCipher.encrypt(gson.toJson(data).toByteArray(), key, outVector.toByteArray())
        ex.responseHeaders.add("x-vector", outVector)
        json(ex, mapOf("error_code" to 0, "data" to Base64Codec.encodeBase64URLSafeString(sealed)))
    }

    // ---- graphics ----

    private fun createTask(req: JsonObject): Any {
        val type = req["graphics_type"].asInt
        val param = req["graphics_param"].asJsonObject
        val src = image(param.str("image_url")) ?: return fail(400, "image not found")
        val result = when (type) {
            33 -> tint(src, image(param.str("style_url"))?.let { mean(it).rgb() } ?: 0x808080, 0.45f)
            34 -> posterize(tint(src, colorOf(param.str("style")), 0.25f))
            29 -> tint(src, colorOf(param["style_list"].toString()), 0.5f)
            else -> return fail(400, "unknown graphics_type")
        }
        val id = ids.incrementAndGet()
        val key = "result-$id.png"
        objects[key] = png(result)
        tasks[id] = Task(type, key.takeIf { mean(src).spread >= 2.0 })
        return ok(queue(id, type, 1, ""))
    }

    private fun queryTask(req: JsonObject): Any {
        val id = req["task_id"].asLong
        val task = tasks[id] ?: return fail(404, "no such task")
        task.polls++
        if (task.polls < 2) return ok(queue(id, task.type, 2, ""))
        val key = task.resultKey ?: return ok(queue(id, task.type, 4, ""))
        val processResult = gson.toJson(mapOf("error_code" to 0, "data" to mapOf("result_url" to base + key)))
        return ok(queue(id, task.type, 3, processResult))
    }

    private fun queue(id: Long, type: Int, status: Int, result: String) = mapOf(
        "task_id" to id, "graphics_type" to type, "status" to status,
        "queue_num" to if (status == 1) 1 else 0, "queue_time" to if (status == 1) 2 else 0, "process_result" to result
    )

    private fun imageJob(url: String, rgb: Int, amount: Float, answer: (String) -> Any): Any {
        val src = image(url) ?: return fail(400, "image not found")
        val key = "result-${ids.incrementAndGet()}.png"
        objects[key] = png(tint(src, rgb, amount))
        return ok(answer(base + key))
    }

    /** A one-colour image holds no face; otherwise one face in the middle, its traits read from the colours. */
    private fun faceDetect(url: String): Any {
        val img = image(url) ?: return fail(400, "image not found")
        val m = mean(img)
        val output = if (m.spread < 2.0) {
            mapOf("errcode" to 0, "errmsg" to "no face", "coords" to emptyList<Any>(), "attrs" to emptyList<Any>())
        } else {
            val ethnicities = listOf("WHITE", "BLACK", "INDIA", "ASIAN", "Others")
            mapOf(
                "errcode" to 0, "errmsg" to "ok",
                "coords" to listOf(mapOf("x" to img.width / 4, "y" to img.height / 4, "w" to img.width / 2, "h" to img.height / 2)),
                "attrs" to listOf(mapOf(
                    "ethnicity" to ethnicities[(m.light * 4.99).toInt()],
                    "age" to 18 + (m.light * 40).toInt(),
                    "gender" to if (m.r >= m.b) "Female" else "Male",
                    "real_person_prob" to 0.9
                ))
            )
        }
        return ok(mapOf("output" to gson.toJson(output), "request_id" to "fd-${ids.incrementAndGet()}"))
    }

    // ---- chat ----

    /**
     * Answers with the JSON object the prompt asks for (the last {...} in it): each field takes one
     * of the options the prompt lists for it ("Face Shape: a, b, c" for faceShape), chosen from the
     * request (the image's colours, or the text given); a field without options gets a sentence
     * naming the traits given.
     */
    private fun chat(req: JsonObject): Any {
        val message = req["messages"].asJsonArray.last().asJsonObject
        val prompt = message.str("content")
        val images = message["images"]?.asJsonArray?.map { it.asString }.orEmpty()
        val seed = images.firstOrNull()?.let { image(it) }?.let { mean(it).toString() } ?: prompt
        val end = prompt.lastIndexOf('}')
        var start = end
        var depth = 0
        while (start >= 0) {
            if (prompt[start] == '}') depth++
            if (prompt[start] == '{' && --depth == 0) break
            start--
        }
        val template = runCatching { JsonParser.parseString(prompt.substring(start, end + 1)).asJsonObject }.getOrNull()
            ?: JsonObject().apply { addProperty("answer", "<selection>") }
        val options = prompt.lines().filter { ':' in it && !it.trim().startsWith('"') }.associate { line ->
            camel(line.substringBefore(':')) to line.substringAfter(':').split(',').map { it.trim() }.filter { it.isNotEmpty() }
        }
        val given = Regex("\"(\\w+)\"\\s*:\\s*\"([^\"<]+)\"").findAll(prompt.substring(0, maxOf(start, 0)))
            .map { it.groupValues[2] }.toList()
        fun fill(t: JsonObject): JsonObject = JsonObject().also { out ->
            t.entrySet().forEach { (k, v) ->
                when {
                    v.isJsonObject -> out.add(k, fill(v.asJsonObject))
                    options[k.lowercase()] != null -> options.getValue(k.lowercase()).let { out.addProperty(k, it[abs((seed + k).hashCode()) % it.size]) }
                    else -> out.addProperty(k, "Suits " + (given.takeIf { it.isNotEmpty() }?.joinToString(", ") ?: "the photo given") + ".")
                }
            }
        }
        val content = gson.toJson(fill(template))
        val inTokens = prompt.length / 4
        return mapOf(
            "role" to "assistant", "content" to content, "model" to req.str("model"),
            "usage" to mapOf("prompt_tokens" to inTokens, "completion_tokens" to content.length / 4, "total_tokens" to inTokens + content.length / 4)
        )
    }

    private fun camel(label: String) = label.split(Regex("[^A-Za-z]+")).filter { it.isNotEmpty() }.joinToString("").lowercase()

    // ---- bucket and CDN ----

    private fun bucket(ex: HttpExchange, key: String, body: ByteArray) {
        val tokenOk = ex.requestHeaders.getFirst("x-oss-security-token")?.let { it in tokens } == true &&
            ex.requestHeaders.getFirst("Authorization")?.startsWith("OSS stub-access-key:") == true
        ex.responseHeaders.add("x-oss-request-id", "req-${ids.incrementAndGet()}")
        when (ex.requestMethod) {
            "PUT" -> if (!tokenOk) send(ex, 403) else {
                objects[key] = body
                ex.responseHeaders.add("ETag", "\"${key.hashCode()}\"")
                send(ex, 200)
            }
            "DELETE" -> if (!tokenOk) send(ex, 403) else { objects.remove(key); send(ex, 204) }
            "HEAD" -> objects[key]?.let {
                ex.responseHeaders.add("ETag", "\"${key.hashCode()}\"")
                ex.responseHeaders.add("Content-Type", "image/png")
                ex.sendResponseHeaders(200, -1)
            } ?: ex.sendResponseHeaders(404, -1)
            "GET" -> objects[key]?.let { send(ex, 200, it, "image/png") } ?: send(ex, 404)
            else -> send(ex, 405)
        }
    }

    // ---- helpers ----

    private fun dataFile(name: String): String? =
        BackendServer::class.java.getResource("data/$name")?.readText()?.replace("{host}", base)

    private fun publish(): List<JsonObject> = publishList ?: synchronized(this) {
        publishList ?: JsonParser.parseString(dataFile("publish-1307.json")).asJsonArray.map { it.asJsonObject }.also { publishList = it }
    }

    private fun ok(data: Any?) = mapOf("error_code" to 0, "error_message" to "", "data" to data)
    private fun fail(code: Int, message: String) = mapOf("error_code" to code, "error_message" to message, "data" to null)

    private fun json(ex: HttpExchange, answer: Any, status: Int = 200) =
        send(ex, status, gson.toJson(answer).toByteArray(), "application/json; charset=utf-8")

    private fun send(ex: HttpExchange, status: Int, bytes: ByteArray = ByteArray(0), type: String? = null) {
        type?.let { ex.responseHeaders.add("Content-Type", it) }
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }

    private fun JsonObject.str(name: String): String = get(name)?.takeUnless { it.isJsonNull }?.asString ?: ""
    private fun JsonObject.num(name: String, default: Float): Float = get(name)?.takeUnless { it.isJsonNull }?.asFloat ?: default

    /** An image the server holds: an object of the bucket, a result, or a generated style image. */
    private fun image(url: String): BufferedImage? = runCatching {
        val path = URI(url).rawPath
        val bytes = if (path.startsWith("/static/")) staticImage(path) else objects[path.trimStart('/').removePrefix("$BUCKET/")]
        ImageIO.read(ByteArrayInputStream(bytes))
    }.getOrNull()

    /** A plain one-colour style picture, its colour taken from its name. */
    private fun staticImage(path: String): ByteArray = objects.getOrPut(path) {
        val img = BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = java.awt.Color(colorOf(path))
        g.fillRect(0, 0, 256, 256)
        g.dispose()
        png(img)
    }

    private fun colorOf(text: String) = java.awt.Color.HSBtoRGB(abs(text.hashCode() % 360) / 360f, 0.6f, 0.85f) and 0xFFFFFF

    private fun png(img: BufferedImage) = ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()

    private class Mean(val r: Double, val g: Double, val b: Double, val spread: Double) {
        val light get() = ((r + g + b) / 765).coerceIn(0.0, 1.0)
        fun rgb() = (r.toInt() shl 16) or (g.toInt() shl 8) or b.toInt()
        override fun toString() = "${r.toInt() / 8},${g.toInt() / 8},${b.toInt() / 8}"
    }

    private fun mean(img: BufferedImage): Mean {
        var r = 0.0; var g = 0.0; var b = 0.0; var sq = 0.0
        val n = img.width * img.height
        for (y in 0 until img.height) for (x in 0 until img.width) {
            val p = img.getRGB(x, y)
            val (pr, pg, pb) = Triple(p shr 16 and 255, p shr 8 and 255, p and 255)
            r += pr; g += pg; b += pb; sq += (pr + pg + pb) / 3.0 * ((pr + pg + pb) / 3.0)
        }
        val light = (r + g + b) / 3 / n
        return Mean(r / n, g / n, b / n, sqrt(maxOf(0.0, sq / n - light * light)))
    }

    private fun tint(src: BufferedImage, rgb: Int, amount: Float): BufferedImage = map(src) { c, shift ->
        ((c * (1 - amount)) + ((rgb shr shift and 255) * amount)).toInt()
    }

    private fun posterize(src: BufferedImage): BufferedImage = map(src) { c, _ -> c / 64 * 64 + 32 }

    private fun map(src: BufferedImage, f: (Int, Int) -> Int): BufferedImage {
        val out = BufferedImage(src.width, src.height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until src.height) for (x in 0 until src.width) {
            val p = src.getRGB(x, y)
            out.setRGB(x, y, (f(p shr 16 and 255, 16) shl 16) or (f(p shr 8 and 255, 8) shl 8) or f(p and 255, 0))
        }
        return out
    }
}
