/*
 * Calls a remote advertising-identifier service through a raw IBinder by building Parcels by hand.
 * Each method writes the service interface token, sends a synchronous transaction, rethrows any
 * remote error through readException, then reads one reply value.
 */
package app.ads

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

class AdvertisingIdProxy(@JvmField val binder: IBinder) : IInterface {

    override fun asBinder(): IBinder = binder

    @Throws(RemoteException::class)
    fun isLimitAdTrackingEnabled(): Boolean {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            data.writeInt(1)
            binder.transact(2, data, reply, 0)
            reply.readException()
            // Any nonzero reply int counts as true, not only 1.
            return reply.readInt() != 0
        } finally {
            // The finally block recycles both parcels even when transact or readException throws.
            reply.recycle()
            data.recycle()
        }
    }

    @Throws(RemoteException::class)
    fun getAdvertisingId(): String? {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            binder.transact(1, data, reply, 0)
            reply.readException()
            return reply.readString()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }
}
