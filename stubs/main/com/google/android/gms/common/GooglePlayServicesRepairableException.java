package com.google.android.gms.common;

/** Stand-in for Google Play services' exception: the services need a repair */
public final class GooglePlayServicesRepairableException extends Exception
{
    /**
     * Takes only a message; Play services' class also takes a status code and an Intent.
     */
    public GooglePlayServicesRepairableException(String message)
    {
        super(message);
    }
}
