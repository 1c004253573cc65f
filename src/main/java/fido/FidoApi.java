package fido;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.fido.zzaa;
import com.google.android.gms.internal.fido.zzab;

import com.google.android.gms.fido.u2f.U2fApiClient;

public abstract class FidoApi
{
	/**
	 *  Client key of the U2F zero-party API.
	 */
	public static final Api.ClientKey clientKey = new Api.ClientKey();

	/**
	 *  API definition for the U2F zero-party API.
	 */
	public static final Api u2fApiOptions =
			new Api("Fido.U2F_ZERO_PARTY_API",
					new zzab(), clientKey);

	public static final zzaa u2fApiImpl = new zzaa();

	public static U2fApiClient getClient(Activity activity)
	{
		// A new client is built on every call and bound to the given activity; nothing is cached
		// here.
		return new U2fApiClient(activity);
	}
}
