// Part of the stand-in for the e-paper SDK's services (see EpaperServicesServer): each account's onboarding status
// (the JSON service "onboarding"), kept per online token while the server runs. GET answers {"status": n}: the status
// last PUT for the token (1 completed, 2 cancelled or aborted), 0 (not completed) for an account that has put none;
// PUT {"status": n} stores it. The SDK reads it at its start and when a reader signs in (the device account's status
// merged into the account's).
package epaperservices;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class OnboardingServices {

    private final Map<String, Integer> statuses = new LinkedHashMap<>();

    /** onboarding?accessToken=..: the token's status; a PUT's body sets it first. */
    synchronized String status(String method, String query, byte[] body) {
        String token = String.valueOf(query).replaceAll("(.*&)?accessToken=([^&]*).*", "$2");
        if ("PUT".equals(method)) {
            String status = new String(body, StandardCharsets.UTF_8).replaceAll("(?s).*\"status\"\\s*:\\s*(-?\\d+).*", "$1");
            statuses.put(token, Integer.parseInt(status));
        }
        return "{\"status\":" + statuses.getOrDefault(token, 0) + "}";
    }
}
