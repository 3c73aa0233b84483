/*
 * Wraps one adb connection manager behind a single worker thread, so pairing, connecting, running
 * commands and disconnecting happen one at a time, in the order they are asked for.
 * discoverPairingPort supplies the port that pair needs with the code; autoConnect finds the
 * connect port itself, and executeCommand needs that connection. Every result reaches callers only
 * through the LiveData getters, posted from the worker or an mDNS callback, so observers see it on
 * the main thread. getInstance gives one instance per process and keeps the first Application
 * passed in.
 */
package com.tortavio.master.adb

import android.app.Application
import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.log.AppLogger
import io.github.muntashirakon.adb.AbsAdbConnectionManager
import io.github.muntashirakon.adb.android.AndroidUtils
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.Certificate
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The device's own adb daemon over wireless debugging (libadb-android): finds the pairing and
 * connect ports by mDNS, pairs with the six-digit code, connects, and runs shell commands (the
 * activation script). Results are published as LiveData for the activation screens and the
 * pairing float.
 */
class ConnectionRepository private constructor(private val app: Application) {

    private val commandOutput = MutableLiveData<String>()
    private val connectAdb = MutableLiveData<Boolean>()
    private val pairAdb = MutableLiveData<Boolean>()
    /**
     * -1 means no pairing port has been found; resetActivationTransientState puts it back to -1.
     */
    private val pairingPort = MutableLiveData(-1)
    /**
     * One thread, so a slow step such as autoConnect's wait of up to five seconds holds back every
     * task queued after it.
     */
    private val worker = Executors.newSingleThreadExecutor()
    /**
     * Null when the system has no NSD service; discovery then does nothing.
     */
    private val nsd: NsdManager? = app.getSystemService(Context.NSD_SERVICE) as NsdManager?
    private var pairingDiscovery: NsdManager.DiscoveryListener? = null
    /**
     * Every use is inside a worker task, so the manager is first built on the worker thread, never
     * on the caller's.
     */
    private val manager: AbsAdbConnectionManager by lazy { DeviceAdbManager() }

    fun getCommandOutput(): LiveData<String> = commandOutput

    fun getConnectAdb(): LiveData<Boolean> = connectAdb

    fun getPairAdb(): LiveData<Boolean> = pairAdb

    fun getPairingPort(): MutableLiveData<Int> = pairingPort

    /** Looks for the pairing port that Settings shows with the pairing code. */
    fun discoverPairingPort() {
        // Stopping the previous listener first keeps at most one pairing discovery running; each
        // resolved service posts its port, so a later one overwrites an earlier one.
        stopPairingDiscovery()
        val listener = discover(SERVICE_PAIRING) { port -> pairingPort.postValue(port) }
        pairingDiscovery = listener
    }

    fun pair(port: Int, code: String) {
        worker.execute {
            val paired = try {
                // Pairs with the daemon at this device's own address; any exception counts as a
                // failed pairing.
                manager.pair(AndroidUtils.getHostIpAddress(app), port, code)
            } catch (e: Exception) {
                AppLogger.error("adb pair failed", e)
                false
            }
            // Discovery is stopped whether or not pairing worked.
            stopPairingDiscovery()
            pairAdb.postValue(paired)
        }
    }

    fun autoConnect() = autoConnect(true)

    /** Connects to the daemon on this device at the port wireless debugging announces. */
    fun autoConnect(showToastOnError: Boolean) {
        worker.execute {
            val connected = try {
                // An existing connection short-circuits, so no discovery runs; otherwise
                // connectAnnounced may block this thread for up to DISCOVERY_TIMEOUT_MS.
                manager.isConnected || connectAnnounced()
            } catch (e: Exception) {
                AppLogger.error("adb autoConnect failed", e)
                if (showToastOnError) {
                    // Toasts must be shown on the main thread, so the message is posted there from
                    // the worker.
                    android.os.Handler(android.os.Looper.getMainLooper()).post {
                        Toast.makeText(app, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
                false
            }
            connectAdb.postValue(connected)
        }
    }

    /** Runs a shell command on the connected daemon; its output goes to getCommandOutput(). */
    fun executeCommand(command: String) {
        worker.execute {
            try {
                // The shell: prefix asks the daemon for its shell service; readText reads until
                // the stream ends, so the whole output is posted once, after the command finishes.
                manager.openStream("shell:$command").use { stream ->
                    val output = stream.openInputStream().bufferedReader().readText()
                    commandOutput.postValue(output)
                }
            } catch (e: Exception) {
                AppLogger.error("adb command failed: $command", e)
                // Errors go into the same LiveData as output, so observers get the exception
                // message in place of the command's text.
                commandOutput.postValue(e.message ?: e.toString())
            }
        }
    }

    fun disconnect() {
        worker.execute {
            try {
                manager.disconnect()
            } catch (e: Exception) {
                AppLogger.error("adb disconnect failed", e)
            }
            // False is posted even when disconnect threw.
            connectAdb.postValue(false)
        }
    }

    /** Forgets the results of an earlier attempt, so a new one starts clean. */
    fun resetActivationTransientState(reason: String) {
        AppLogger.verbose("ConnectionRepository reset transient state reason=$reason")
        stopPairingDiscovery()
        // postValue applies these later on the main thread, so an observer may still see the old
        // values just after this returns.
        pairingPort.postValue(-1)
        commandOutput.postValue("")
    }

    fun cleanup() {
        // Only pairing discovery is stopped; the worker thread and any connection stay as they
        // are.
        stopPairingDiscovery()
    }

    private fun connectAnnounced(): Boolean {
        var found = -1
        // The latch lets the worker wait for the mDNS callback, which runs on another thread, and
        // is counted down at the first resolved port.
        val latch = CountDownLatch(1)
        val listener = discover(SERVICE_CONNECT) { port ->
            found = port
            latch.countDown()
        }
        // The wait ends at the first port or after 5000 ms; when discover returned null, nothing
        // counts down, the full timeout passes and the check below throws.
        latch.await(DISCOVERY_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        stopDiscovery(listener)
        // A port of -1 or 0 means nothing was found; autoConnect's catch turns the exception into
        // false and, if asked, a toast with this message.
        if (found <= 0) {
            throw IllegalStateException("Wireless debugging is off or not announced")
        }
        return manager.connect(AndroidUtils.getHostIpAddress(app), found)
    }

    private fun discover(type: String, onPort: (Int) -> Unit): NsdManager.DiscoveryListener? {
        // Without an NSD service there is nothing to start, and null tells the caller there is no
        // listener to stop later.
        val nsd = nsd ?: return null
        val listener = object : NsdManager.DiscoveryListener {
            override fun onServiceFound(service: NsdServiceInfo) {
                // Every found service is resolved to learn its port; a failed resolve is only
                // logged and the port callback is not called.
                nsd.resolveService(service, object : NsdManager.ResolveListener {
                    override fun onServiceResolved(info: NsdServiceInfo) = onPort(info.port)
                    override fun onResolveFailed(info: NsdServiceInfo, errorCode: Int) {
                        AppLogger.verbose("adb mDNS resolve failed $type error=$errorCode")
                    }
                })
            }

            override fun onServiceLost(service: NsdServiceInfo) {}
            override fun onDiscoveryStarted(serviceType: String) {}
            override fun onDiscoveryStopped(serviceType: String) {}
            override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
                AppLogger.verbose("adb mDNS discovery failed $serviceType error=$errorCode")
            }

            override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {}
        }
        nsd.discoverServices(type, NsdManager.PROTOCOL_DNS_SD, listener)
        return listener
    }

    private fun stopDiscovery(listener: NsdManager.DiscoveryListener?) {
        if (listener == null) return
        try {
            // Stopping a listener that is not registered throws IllegalArgumentException, which is
            // ignored, so stopping twice has no effect.
            nsd?.stopServiceDiscovery(listener)
        } catch (e: IllegalArgumentException) {
            // Already stopped.
        }
    }

    private fun stopPairingDiscovery() {
        stopDiscovery(pairingDiscovery)
        // Cleared so a later stop does not pass the same listener again.
        pairingDiscovery = null
    }

    /** This app's adb client identity: an RSA key with its certificate, kept in the Android key store. */
    private class DeviceAdbManager : AbsAdbConnectionManager() {
        init {
            setApi(Build.VERSION.SDK_INT)
        }

        private val keyStore: KeyStore by lazy {
            // load(null) opens the Android key store, which needs no file or password.
            val store = KeyStore.getInstance(KEY_STORE).apply { load(null) }
            // The key pair is made only once; later runs find the alias and reuse it, so the same
            // identity is shown on every pairing and connection.
            if (!store.containsAlias(KEY_ALIAS)) {
                val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEY_STORE)
                generator.initialize(
                    KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_DECRYPT)
                        .setKeySize(2048)
                        .setDigests(KeyProperties.DIGEST_NONE, KeyProperties.DIGEST_SHA256)
                        .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .build()
                )
                generator.generateKeyPair()
            }
            store
        }

        /**
         * Android key store entries take no password, hence the null; the returned key refers to
         * material that stays inside the store.
         */
        override fun getPrivateKey(): PrivateKey = keyStore.getKey(KEY_ALIAS, null) as PrivateKey

        override fun getCertificate(): Certificate = keyStore.getCertificate(KEY_ALIAS)

        override fun getDeviceName(): String = "L6"
    }

    companion object {
        const val SERVICE_PAIRING = "_adb-tls-pairing._tcp"
        const val SERVICE_CONNECT = "_adb-tls-connect._tcp"
        const val DISCOVERY_TIMEOUT_MS = 5000L
        const val KEY_STORE = "AndroidKeyStore"
        const val KEY_ALIAS = "l6_adb_client"

        @Volatile
        private var instance: ConnectionRepository? = null

        fun getInstance(application: Application): ConnectionRepository =
            instance ?: synchronized(this) {
                // Checked again inside the lock so two threads that both saw null build only one
                // repository; @Volatile makes the stored instance visible to other threads.
                instance ?: ConnectionRepository(application).also { instance = it }
            }
    }
}
