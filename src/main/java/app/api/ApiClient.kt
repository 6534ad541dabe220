package app.api

import com.google.gson.Gson
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.MethodDescriptor
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.TimeUnit

/**
 * The backend protocol: unary gRPC calls whose request is a JSON object of strings and whose
 * response is JSON text. Every remote repository makes its calls through here.
 */
class ApiClient {
    private val gson = Gson()

    /**
     * Blocks the calling thread for up to 30 seconds, so call it off the main thread. A timeout or
     * failure throws StatusRuntimeException. The map is sent as one JSON object, e.g.
     * {"app_id":"1"}.
     */
    fun call(channel: Channel, service: String, method: String, request: Map<String, String>): String =
        io.grpc.stub.ClientCalls.blockingUnaryCall(
            channel, descriptor(service, method),
            CallOptions.DEFAULT.withDeadlineAfter(TIMEOUT_SECONDS, TimeUnit.SECONDS),
            gson.toJson(request)
        )

    /** A call whose answer is a JSON string, such as a version. */
    fun callForString(channel: Channel, service: String, method: String, request: Map<String, String>): String =
        gson.fromJson(call(channel, service, method, request), String::class.java)

    companion object {
        const val APP_CONFIG_SERVICE = "backend.AppConfigService"
        const val CONFIG_SERVICE = "backend.ConfigService"
        const val TEXT_SERVICE = "backend.TextService"
        const val DEVICE_SERVICE = "backend.DeviceService"
        private const val TIMEOUT_SECONDS = 30L

        // Both directions are plain UTF-8 text, and parse closes the stream after reading it
        // whole.
        private val JSON_TEXT = object : MethodDescriptor.Marshaller<String> {
            override fun stream(value: String): InputStream = ByteArrayInputStream(value.toByteArray(Charsets.UTF_8))
            override fun parse(stream: InputStream): String = stream.use { it.readBytes().toString(Charsets.UTF_8) }
        }

        // The full name is service/method, e.g. backend.ConfigService/GetCdns.
        @JvmStatic
        fun descriptor(service: String, method: String): MethodDescriptor<String, String> =
            MethodDescriptor.newBuilder(JSON_TEXT, JSON_TEXT)
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName(MethodDescriptor.generateFullMethodName(service, method))
                .build()
    }
}
