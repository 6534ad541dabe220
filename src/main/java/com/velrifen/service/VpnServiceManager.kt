package com.velrifen.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.quatanix.R
import app.control.VpnStateReceiver
import app.diagnostics.DiagnosticSession
import app.diagnostics.DiagnosticStatus
import app.diagnostics.SessionCallback
import app.diagnostics.SessionListener
import app.task.DispatchTask
import app.task.NotificationAction
import app.task.NotificationBuilder
import androidx.core.content.ContextCompat
import theme.ThemeManager
import com.google.gson.Gson
import com.google.gson.JsonElement
import http.HeadRequestConfig
import convert.Converters
import channels.ChannelHelper
import retry.RetryPolicy
import tunnel.SshDirectTunnel
import tunnel.SshDnsttTunnel
import tunnel.SshProxyTunnel
import tunnel.SslDirectTunnel
import tunnel.SslProxyTunnel
import tunnel.TunnelConfig
import vpn.VpnTunnelHost
import dnstt.DnsttBridge
import connection.ListenerHub
import java.lang.ref.SoftReference
import java.util.Vector

/**
 * Manager singleton (Object) que controla o fluxo de conexão (Controle principal)
 */
object VpnServiceManager
{
    /**
     * Referencia soft para a instancia da classe VPNService
     */
    @JvmField var serviceRef: SoftReference<VpnTunnelHost>? = null

    /**
     * Logger de diagnostico
     */
    val logger = ThemeManager()

    /**
     * Watchdog com thread própria, parado antes de iniciar um novo monitor
     */
    val watchdog = HeadRequestConfig()

    /**
     * Flag de controle, iniciada como true
     */
    var enabled = true

    /**
     * Configuração de conexão do tunel
     */
    var tunelConfig: TunnelConfig? = null

    /**
     * Tunel de diagnostico
     */
    var tunelSession: DiagnosticSession? = null

    /**
     * Builder da notificação do VPN
     */
    var notificationBuilder: NotificationBuilder? = null

    /**
     * Receiver registrado para DT_ACTION_SERVICE
     */
    var stateReceiver: VpnStateReceiver? = null

    /**
     * Thread responsavel pelo monitoramento de conexão ao fundo
     */
    var monitorThread: Thread? = null

    /**
     * Estado da Conexão do VPN
     */
    @JvmField var connectionState = "DISCONNECTED"

    /**
     * Inicia o tunel de conexão com o config string
     * @param context Contexto Android para iniciar Serviços
     * @param config Json string de configuração do tunel
     */
    @JvmStatic
    fun start(context: Context, config: String) {
        // Parse do schema de configuração
        val json = Gson().fromJson(config, JsonElement::class.java).asJsonObject
        // Every key read below is expected in the JSON. Which key a mode needs depends on the
        // mode: proxy is read only for the *_PROXY modes, and sni and tls_version only for the SSL
        // modes.
        val cfg = json["config"].asJsonObject
        val cdns = json["cdns"].asJsonArray
        val ping = json["ping"].asBoolean

        // Objetos aninhados para cada mode de conexão soportada
        val auth = cfg["auth"].asJsonObject
        val dns = cfg["dns_server"].asJsonObject
        val server = cfg["server"].asJsonObject
        val mode = cfg["mode"].string
        val payload = cfg["config_payload"].asJsonObject

        // Validação de modo de conexão
        val tunel = when (mode) {
            "SSH_DIRECT" -> SshDirectTunnel(
                cfg["name"].string, server["host"].string, server["port"].asInt,
                auth["username"].string, auth["password"].string,
                dns["dns1"].string, dns["dns2"].string, ping,
                Converters.toCdns(cdns), Converters.toPortRange(cfg["udp_ports"].asJsonArray),
                payload["payload"].string
            )
            
            "SSH_PROXY" -> {
                val proxy = cfg["proxy"].asJsonObject
                SshProxyTunnel(
                    cfg["name"].string, server["host"].string, server["port"].asInt,
                    auth["username"].string, auth["password"].string,
                    dns["dns1"].string, dns["dns2"].string, ping,
                    Converters.toCdns(cdns), Converters.toPortRange(cfg["udp_ports"].asJsonArray),
                    payload["payload"].string, proxy["host"].string, proxy["port"].asInt
                )
            }
            
            "SSL_DIRECT" -> SslDirectTunnel(
                cfg["name"].string, server["host"].string, server["port"].asInt,
                auth["username"].string, auth["password"].string,
                dns["dns1"].string, dns["dns2"].string, ping,
                Converters.toCdns(cdns), Converters.toPortRange(cfg["udp_ports"].asJsonArray),
                payload["sni"].string, cfg["tls_version"].string
            )
            
            "SSL_PROXY" -> {
                val proxy = cfg["proxy"].asJsonObject
                SslProxyTunnel(
                    cfg["name"].string, server["host"].string, server["port"].asInt,
                    auth["username"].string, auth["password"].string,
                    dns["dns1"].string, dns["dns2"].string, ping,
                    Converters.toCdns(cdns), Converters.toPortRange(cfg["udp_ports"].asJsonArray),
                    payload["sni"].string, cfg["tls_version"].string,
                    proxy["host"].string, proxy["port"].asInt, payload["payload"].string
                )
            }
            
            "SSH_DNSTT" -> SshDnsttTunnel(
                cfg["name"].string, server["host"].string, server["port"].asInt,
                auth["username"].string, auth["password"].string,
                dns["dns1"].string, dns["dns2"].string, ping,
                Converters.toPortRange(cfg["udp_ports"].asJsonArray)
            )
            else -> throw IllegalArgumentException("Invalid mode: $mode")
        }
        
        // Define a configuração do Tunel
        tunelConfig = tunel

        // Invoca a ponte DNSTT no modo SSH_DNSTT
        if (tunel is SshDnsttTunnel) {
            try {
                // Invoca o método de start do DnsttBridge
                val method = DnsttBridge.startMethod
                // The first argument to invoke is null, so startMethod must be a static method
                // that takes (Context, String). It receives the raw config JSON, not the parsed
                // tunnel.
                method.invoke(null, context, config) // invoca o Start
            } catch (e: Exception) {
                // A failure to start the bridge is only printed, and the VPN service is still
                // started after it.
                e.printStackTrace()
            }
        }

        // Starta o serviço VPN
        val intent = Intent(context, DtVpnService::class.java)
        // From API 26 a background start must use the foreground-service path, so the compat
        // starter is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(context, intent)
        } else {
            context.startService(intent)
        }
    }

    /**
     * Starta o tunel com a configuração atual
     */
    @JvmStatic
    fun startTunnel()
    {
        // If the service has been collected or was never bound, nothing runs: no receiver, no
        // notification and no session.
        val service = serviceRef?.get() ?: return

        // Registra o receptor se ainda não foi registrado
        if (stateReceiver == null)
        {
            // The receiver is registered only once per manager lifetime, because the null check
            // guards it. After the first registration, later calls reuse the same receiver.
            stateReceiver = VpnStateReceiver(serviceRef)
            val filter = IntentFilter("DT_ACTION_SERVICE")

            // SDK 34 flag compatible
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            {
                // From SDK 34 a receiver must be registered with an exported flag, so the
                // registration goes through the compat helper with flag value 4.
                ContextCompat.registerReceiver(service as DtVpnService, stateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            }
            else
            {
                (service as DtVpnService).registerReceiver(stateReceiver, filter)
            }
        }

        // Atualiza a notificação do VPN
        connectionState = "CONNECTING"
        this.updateNotification()

        // Para a conexão de diagnóstico atual se ela existir
        tunelSession?.let { session ->
            session.status = DiagnosticStatus.STOPPED
            // The old session is marked STOPPED before its dispatch task runs on a new thread.
            // That way the old session is already flagged when the new one replaces tunelSession
            // below.
            DispatchTask(9, session).let { runnable ->
                val t = Thread(runnable)
                t.start()
            }
        }

        // Cria uma nova conexão de diagnóstico com a configuração atual
        val cfg = tunelConfig ?: return
        val ses = DiagnosticSession()
        ses.service = service
        ses.logger = logger
        ses.config = cfg
        val client = cfg.createClient()
        ses.client = client
        val hub = ListenerHub(cfg.host, cfg.port)
        ses.hub = hub
        ses.status = DiagnosticStatus.STOPPED
        client.callback = SessionCallback(ses)
        client.stateCallback = SessionCallback(ses)
        val listener = SessionListener(ses)

        // Registra o listener da sessão no hub e propaga cópias da lista
        synchronized(hub) {
            // The listener is added to the hub first, and then the snapshot and mirror get copies
            // of the full list, so each one sees the same listeners as the hub. Cloning means
            // later changes to hub.listeners do not show up in these copies until this block runs
            // again.
            hub.listeners.addElement(listener)
            val snapshot = hub.snapshot
            if (snapshot != null) {
                val listeners = hub.listeners
                // The snapshot is locked separately because other code may read its list while the
                // hub lock is held here. The lock order is hub first, then snapshot, and any other
                // code that takes both should follow the same order.
                synchronized(snapshot) {
                    snapshot.listeners = listeners.clone() as Vector<*>
                }
            }
            val mirror = hub.mirror
            if (mirror != null) {
                mirror.listeners = hub.listeners.clone() as Vector<*>
            }
        }
        tunelSession = ses

        // Define as tentativas de reconexão
        ses.retryPolicy = RetryPolicy(2)
        ses.backoffPolicy = RetryPolicy(3)

        // Atualiza service state
        serviceRef?.get()?.let { svc ->
            (svc as DtVpnService).refreshState()
        }

        // Stop any existing monitor before starting a new one
        monitorThread?.interrupt()
        // The watchdog is disabled and its thread interrupted before the new monitor starts, so
        // only one monitor loop is active at a time.
        watchdog.enabled = false
        (watchdog.parent as Thread?)?.interrupt()
        watchdog.parent = null

        // Starta nova instancia do VpnMonitor
        val monitor = Thread(DispatchTask(17, service))
        monitor.start()
        monitorThread = monitor
    }

    /**
     * Reconecta com a configuração atual
     */
    @JvmStatic
    fun connect() = startTunnel()

    /**
     * Fecha a sessão atual sem parar o serviço
     */
    @JvmStatic
    fun disconnect() {
        val session = tunelSession ?: return
        tunelSession = null
        session.status = DiagnosticStatus.STOPPED
        Thread(DispatchTask(9, session)).start()
        connectionState = "DISCONNECTED"
        updateNotification()
        serviceRef?.get()?.refreshState()
    }

    /**
     * Atualiza a notificação do VPN
     */
    @JvmStatic
    fun updateNotification()
    {
        // Valida se o serviço está disponivel
        val service = (serviceRef?.get() ?: return) as DtVpnService

        // Prepara o channel da notificação
        var channelId = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = ChannelHelper.createChannel()
            ChannelHelper.applyDefaults(channel)
            ChannelHelper.register(channel)
            // Before API 26 channelId stays empty, and the builder is created with that empty id.
            channelId = "QUATANIX_ID"

            val nm = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.createNotificationChannel(channel)
        }

        // Inicializa notificationBuilder ou reutiliza se existir
        val builder = notificationBuilder ?: run {
            val b = NotificationBuilder(service, channelId)
            b.title = NotificationBuilder.styled(tunelConfig?.name)
            b.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true)

            // Adiciona botão de disconnect
            val disconnectIntent = Intent(service, DtVpnService::class.java).setAction(DtVpnService.ACTION_DISCONNECT)
            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier disconnect
            // PendingIntent for this service.
            val pendingDisconnect = PendingIntent.getService(
                service, 0, disconnectIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
            val btnText = service.getString(R.string.disconnect)
            val btnIcon = R.drawable.ic_disconnect_button
            val action = NotificationAction(
                btnIcon, NotificationBuilder.styled(btnText), pendingDisconnect,
                Bundle(), null, null
            )
            b.actions.add(action)

            // Prioridade alta
            b.priority = NotificationCompat.PRIORITY_HIGH
            notificationBuilder = b
            b
        }

        // Sempre atualiza action click para reabrir a Activity
        val clickIntent = Intent().apply {
            setClassName(service, "com.quatanix.presentation.ui.MainActivity")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        builder.contentIntent = PendingIntent.getActivity(
            service, 0, clickIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // Atualiza texto do subtitle com state atual
        val isConnected = connectionState == "CONNECTED"

        // Textos visiveis de estado de conexão
        val connectionStateHosts = HashMap<String, String>().apply {
            put("CONNECTED", "CONECTADO")
            put("DISCONNECTED", "DESCONECTADO")
            put("AUTH_ERROR", "FALHA NA AUTENTICAÇÃO")
            put("CONNECTING", "CONECTANDO...")
        }
        // A state not in this table, for example one set elsewhere, gives null text.
        builder.text = NotificationBuilder.styled(connectionStateHosts[connectionState] as String?)

        // Atualiza icone
        builder.notification.icon = if (isConnected)
            R.drawable.capibaxtm_vector
        else
            R.drawable.capibaxtm_vector_red

        // Atualiza outras configurações de notification
        builder.ongoing = isConnected
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true)     // Config para não desabilita com swipe
        builder.notification.`when` = System.currentTimeMillis()

        // builder nova notificação ou atualiza a existente
        builder.build()?.let { notification ->
            val nm = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // startForeground is called on every update with the same id, 1663, so the service
            // stays in the foreground and the same notification is replaced rather than a new one
            // added.
            service.startForeground(1663, notification)

            // Atualiza as configurações da notificação
            builder.build()?.let { updated ->
                nm.notify(1663, updated)
            }
        }
    }

    /** The text of a value in the start JSON, or null for a JSON null. */
    private val JsonElement.string: String?
        get() = if (isJsonNull) null else asString
}
