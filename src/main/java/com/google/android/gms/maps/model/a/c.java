/*
 * A client-side Binder proxy that wraps a remote IBinder. It sends a call carrying three ints as
 * transaction code 1 and returns the reply as a Tile, or null when the reply holds no tile.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.q;

final class c implements a {
   private IBinder a;

   c(IBinder remote) {
      this.a = remote;
   }

   @Override
   public final Tile a(int i, int j, int k) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         // The interface token must match the one the remote stub checks before it reads the three
         // ints.
         data.writeInterfaceToken("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
         data.writeInt(i);
         data.writeInt(j);
         data.writeInt(k);
         this.a.transact(1, data, reply, 0);
         reply.readException();
         // A leading zero int in the reply means there is no tile, so null is returned. Otherwise
         // the rest of the reply is passed to q.a.
         if (reply.readInt() == 0) {
            return null;
         }
         return q.a(reply);
      } finally {
         // Both parcels are recycled even when transact or readException throws.
         reply.recycle();
         data.recycle();
      }
   }

   @Override
   public final IBinder asBinder() {
      return this.a;
   }
}
