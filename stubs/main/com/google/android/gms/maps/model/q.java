package com.google.android.gms.maps.model;

import android.os.Parcel;

/** Stand-in for the tile's parcel reader */
public final class q
{
    public static Tile a(Parcel parcel)
    {
        int width = parcel.readInt();
        int height = parcel.readInt();
        return new Tile(width, height, parcel.createByteArray());
    }
}
