// Stand-in for the sign-in SDK's model (io.piano.android.id.models), which no registry serves: the
// deployment host that app.dalbetec.TormeRenApi.requestHost answers.
package io.piano.android.id.models

class HostResponse(val host: String)
