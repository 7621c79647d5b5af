package com.google.android.gms.common;

/** Stand-in for Google Play services' exception: the services are missing */
public final class GooglePlayServicesNotAvailableException extends Exception
{
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode)
    {
        this.errorCode = errorCode;
    }
}
