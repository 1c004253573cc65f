package app.crypto

/**
 * This project's own settings for this machine, in place of the app's hidden config bundle: plain
 * JSON (no cipher, see [CryptoUtil]) whose addresses point at the stand-in servers of stubs/ on the
 * loopback interface (content API on port 18080, paywall API on 18081).
 */
class SecretConfig {

    val key: String = ""

    val payload: String = """
        {
          "ACCOUNT_DELETION_SUPPORT_MAIL": "support@localhost",
          "ADS_APPNEXUS_DEBUG": true,
          "ADS_APPNEXUS_MEMBER_ID": 0,
          "ARTICLE_URL_PREFIXES": ["http://127.0.0.1:18080/"],
          "CREATE_ACCOUNT_DIALOG_ENABLED": true,
          "DIDOMI_APIKEY": "local",
          "DIDOMI_NOTICE_ID": "local",
          "GRAPHQL_ENDPOINT": "http://127.0.0.1:18080/graphql",
          "GRAPHQL_TIMEOUT": 30,
          "JALVIBEX_TOKEN": null,
          "MENU_LINK_CONTACT": "http://127.0.0.1:18080/pages/contact",
          "MENU_LINK_DATA_PROTECTION": "http://127.0.0.1:18080/pages/data-protection",
          "MENU_LINK_FAQ": "http://127.0.0.1:18080/pages/faq",
          "MENU_LINK_IMPRINT": "http://127.0.0.1:18080/pages/imprint",
          "MENU_LINK_PRIVILEGES": "http://127.0.0.1:18080/pages/privileges",
          "ONESIGNAL_APP_ID": "00000000-0000-0000-0000-000000000000",
          "PARSE_TRACKER_BASE_URL": "http://127.0.0.1:18080/",
          "PARSE_TRACKER_FLUSH_INTERVAL": 60,
          "PARSE_TRACKER_SITE": "localhost",
          "PAYWALL_API_HOST": "http://127.0.0.1:18081/",
          "PAYWALL_CONVERSATION_LOG": false,
          "PAYWALL_DIGITAL_PLUS_PRODUCT_ID": "digital_plus",
          "PAYWALL_DIGITAL_PRODUCT_ID": "digital",
          "PAYWALL_SUBSCRIPTION_OFFLINE_VALIDITY_SECONDS": 86400,
          "PIANO_ANALYTICS_ADDITIONAL_CUSTOM_PARAMS_KEYS": [],
          "PIANO_ANALYTICS_ADDITIONAL_CUSTOM_PARAMS_VALUES": [],
          "PIANO_ANALYTICS_COLLECT_DOMAIN": "http://127.0.0.1:18080/collect",
          "PIANO_ANALYTICS_SITE_ID": 0,
          "SMARTLOOK_PROJECT_KEY": "local",
          "TWEET_DOMAINS": ["twitter.com", "x.com"],
          "WEBVIEW_BASIC_AUTH_ENABLED": false,
          "WEBVIEW_BASIC_AUTH_LOGIN": "",
          "WEBVIEW_BASIC_AUTH_PASS": ""
        }
    """.trimIndent()
}
