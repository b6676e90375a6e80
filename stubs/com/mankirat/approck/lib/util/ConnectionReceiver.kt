/*
 * Stand-in for ConnectionReceiver of the AppRock library (com.mankirat.approck.lib), which no
 * registry serves. On each CONNECTIVITY_ACTION broadcast it tells the listener whether the active
 * network is connected.
 */
package com.mankirat.approck.lib.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mankirat.approck.lib.Utils

class ConnectionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Utils.hasInternetConnection(context) { listener?.onNetworkChange(it) }
    }

    interface ReceiverListener {
        fun onNetworkChange(isConnected: Boolean)
    }

    companion object {
        private var listener: ReceiverListener? = null

        fun setInternetListener(listener: ReceiverListener) {
            this.listener = listener
        }
    }
}
