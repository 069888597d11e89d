/*
 * Checks a Base64-encoded protobuf license against an RSA signature and, when it passes, remembers
 * which features, real-time products and logging modules it grants. One shared instance comes from
 * getInstance. verify decodes the payload, rejects expired licenses, rebuilds the signed text from
 * the app name and the granted entries, and checks the signature with the public key of the
 * embedded certificate. Only a fully successful verify replaces the three stored lists, which the
 * has and get methods then read.
 */
package com.garmin.health.licensing;

import android.util.Base64;

import com.garmin.health.ClassLogger;
import com.google.common.base.Throwables;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.util.List;
import java.util.Locale;

import javax.security.cert.Certificate;
import javax.security.cert.CertificateException;
import javax.security.cert.X509Certificate;

import com.google.protobuf.InvalidProtocolBufferException;

public class LicenseValidator {

    /**
     * Codes that verify returns for the license outcome; failures of the certificate or signature
     * machinery come back as the negative private codes instead.
     */
    public static final int RESULT_VALID = 0;
    public static final int RESULT_MALFORMED = 1;
    public static final int RESULT_BAD_SIGNATURE = 2;
    public static final int RESULT_EXPIRED = 5;

    private static final int ERROR_CERTIFICATE = -1;
    private static final int ERROR_NO_ALGORITHM = -2;
    private static final int ERROR_RESERVED = -3;
    private static final int ERROR_SIGNATURE = -4;
    private static final int ERROR_INVALID_KEY = -5;


    /**
     * Base64 text of the X.509 certificate whose public key checks every license signature; verify
     * decodes and parses it again on each call.
     */
    private static final String CERTIFICATE_DATA =
        "MIID6jCCAtKgAwIBAgIEdnMTaTANBgkqhkiG9w0BAQsFADCBhjELMAkGA1UEBhMC\n"
      + "VVMxDzANBgNVBAcMBk9sYXRoZTEPMA0GA1UECAwGS2Fuc2FzMQ8wDQYDVQQKDAZH\n"
      + "QVJNSU4xCzAJBgNVBAsMAklUMTcwNQYDVQQDDC5DT05TVU1FUkIyQldFTExORVNT\n"
      + "X01PQklMRUNMSUVOVFNES19QUk9EVUNUSU9OMB4XDTE2MTAxODEzMjczMFoXDTQx\n"
      + "MTAxODEzMjczMFowgYYxCzAJBgNVBAYTAlVTMQ8wDQYDVQQHDAZPbGF0aGUxDzAN\n"
      + "BgNVBAgMBkthbnNhczEPMA0GA1UECgwGR0FSTUlOMQswCQYDVQQLDAJJVDE3MDUG\n"
      + "A1UEAwwuQ09OU1VNRVJCMkJXRUxMTkVTU19NT0JJTEVDTElFTlRTREtfUFJPRFVD\n"
      + "VElPTjCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAK6e5nR+xSBa2GuX\n"
      + "+8MKKfaMBB+MhqAi5j96px4fogZVsDQagGN0M3a48aIdlwR6lvP7UJLDvRrH6Kl4\n"
      + "Tj49QR42BTJJqjolriMKeVpfTLFxAz0DYEWxthsjxAXXNTxs0mNSHKw0MeiwdMc0\n"
      + "xWP1G559n/O8Hy9ovh9j9uYafN7O4k2/LTjvnyLz3RmAqALdPjveNyw9XSfpHQAu\n"
      + "TLsV91hDvhsgFEDOunvzflB3jIx2AccXk3gDi2UjDvs1Bzf+QwJe/SH7WXiKjNme\n"
      + "IxbNKaYRALhvS98UCZEkGv8Bu0XX6fk+zeq3mgs6CCvG1OvCJyXAYnOk6Ll8VR0Y\n"
      + "xuGoG3ECAwEAAaNeMFwwHQYDVR0OBBYEFKrJG9av1ITwWuCBw5gsqDF1sxouMA8G\n"
      + "A1UdEwEB/wQFMAMBAf8wCwYDVR0PBAQDAgGCMB0GA1UdJQQWMBQGCCsGAQUFBwMD\n"
      + "BggrBgEFBQcDCDANBgkqhkiG9w0BAQsFAAOCAQEAF3PeDUJz9mve5pCvUmg4nWJy\n"
      + "zYg0hf8T+vTqdxiRxVvQ4pYHbYLBrM9gsBPSrfyR21OYk3qQNwKHpwBk7c9qFq++\n"
      + "/DuZDTDKQ+HKY/3FV/Niwsn81g1vXMWWgaytdba2P6Pr4XQCwq9gcKmUCENdTSWp\n"
      + "H1lgs/QILOlOTQbibB+Rc5QQufAMFVwHSx5Jwnjy9GmMtur/ci6BSMw/IXVKjA8R\n"
      + "xmaJuc2Ls6c9Cu1w2Ao72o763Kbnxcp9w++aqyEWodnDuE/xaoe56W4D8/QGtw4K\n"
      + "4WQI6kfvIf8jOHJwqUFawnJ5yne3bhSuOg3ojmmlHIaTrnkIOETBQcGKLgOUsA==";

    private static final ClassLogger LOG = ClassLogger.forClass(LicenseValidator.class);
    private static final String TAG = "a";

    /**
     * Granted entries from the last license that passed verify, null until then. hasFeature,
     * hasProduct, hasFeatures, hasProducts and getFeatures therefore need a successful verify
     * first, while hasModule and hasModules test for null themselves.
     */
    private List<LicenseProto.EnabledFeature> features;
    private List<LicenseProto.RealTimeFeature> products;
    private List<LicenseProto.LoggingFeature> modules;

    public boolean hasFeature(LicenseProto.EnabledFeature feature) {
        return features.contains(feature);
    }

    public boolean hasProduct(LicenseProto.RealTimeFeature product) {
        return products.contains(product);
    }

    public boolean hasModule(LicenseProto.LoggingFeature module) {
        return modules != null && modules.contains(module);
    }

    public List<LicenseProto.EnabledFeature> getFeatures() {
        return features;
    }

    /**
     * Steps run in a fixed order: parse, load certificate, expiry, signature. A payload that is
     * both expired and badly signed therefore reports RESULT_EXPIRED. On any outcome other than
     * RESULT_VALID, the previously stored lists stay as they were.
     */
    public int verify(String payloadBase64, String appName) {

        final LicenseProto.License license;
        try {
            // Text that isn't valid Base64 raises IllegalArgumentException, and bytes that aren't
            // a License raise InvalidProtocolBufferException; both map to RESULT_MALFORMED.
            license = LicenseProto.License.parseFrom(Base64.decode(payloadBase64, Base64.DEFAULT));
        } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
            LOG.debug(Throwables.getStackTraceAsString(e));
            return RESULT_MALFORMED;
        }

        final Certificate cert;
        try {
            byte[] certBytes = Base64.decode(CERTIFICATE_DATA, Base64.DEFAULT);
            cert = X509Certificate.getInstance(certBytes);
        } catch (CertificateException e) {
            return ERROR_CERTIFICATE;
        }

        // An expiration of 0 means no expiry. Otherwise it is compared with
        // System.currentTimeMillis, so it counts milliseconds since the epoch, and the license
        // still passes at that exact millisecond.
        if (license.getExpiration() != 0 && System.currentTimeMillis() > license.getExpiration()) {
            return RESULT_EXPIRED;
        }

        // The signed text is the app name followed by every granted entry, each prefixed with '+'
        final StringBuilder sb = new StringBuilder(appName);

        final List<LicenseProto.EnabledFeature> features = license.getEnabledFeaturesList();
        for (LicenseProto.EnabledFeature feature : features) {
            sb.append('+').append(normalizeName(feature.name()));
        }

        // The expiration goes into the signed text after the features and before the products, and
        // only when it is non-zero. For app name MyApp, one feature STEP_COUNT and expiration
        // 1000, the text so far is MyApp+stepcount+1000.
        if (license.getExpiration() != 0) {
            sb.append('+').append(license.getExpiration());
        }

        final List<LicenseProto.RealTimeFeature> products = license.getEnabledRealTimeFeaturesList();
        for (LicenseProto.RealTimeFeature product : products) {
            sb.append('+').append(normalizeName(product.name()));
        }

        final List<LicenseProto.LoggingFeature> modules = license.getEnabledLoggingFeaturesList();
        for (LicenseProto.LoggingFeature module : modules) {
            sb.append('+').append(normalizeName(module.name()));
        }

        boolean valid;

        try {
            // SHA256withRSA over the UTF-8 bytes of the rebuilt text. Any difference in entry
            // order, spelling or app name makes verify return false rather than throw.
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(cert.getPublicKey());
            signature.update(sb.toString().getBytes(StandardCharsets.UTF_8));
            byte[] signatureBytes = license.getSignatureBytes().toByteArray();
            valid = signature.verify(signatureBytes);
        } catch (NoSuchAlgorithmException e) {
            return ERROR_NO_ALGORITHM;
        } catch (SignatureException e) {
            return ERROR_SIGNATURE;
        } catch (InvalidKeyException e) {
            return ERROR_INVALID_KEY;
        }

        if (!valid) {
            return RESULT_BAD_SIGNATURE;
        }

        // Reached only after the signature checks out, so the stored lists always come from a
        // verified license. They are the same list objects the license returned.
        this.features = features;
        this.products = products;
        this.modules = modules;

        return RESULT_VALID;
    }

    /**
     * Removes every underscore and lowercases with Locale.ENGLISH, so the signed text doesn't vary
     * with the device locale; STEP_COUNT becomes stepcount.
     */
    private String normalizeName(String name) {
        return name.replaceAll("_", "").toLowerCase(Locale.ENGLISH);
    }

    private LicenseValidator() {
    }

    private static LicenseValidator instance;

    /**
     * Lazily creates the single shared instance; synchronized so that concurrent first calls can't
     * build two.
     */
    public static synchronized LicenseValidator getInstance() {
        if (instance == null) {
            instance = new LicenseValidator();
        }
        return instance;
    }

    public List<LicenseProto.LoggingFeature> getModules() {
        return modules;
    }

    public List<LicenseProto.RealTimeFeature> getProducts() {
        return products;
    }

    /**
     * Unlike hasProducts and hasFeatures, this tolerates a null module list and returns false
     * before any successful verify.
     */
    public boolean hasModules() {
        return modules != null && !modules.isEmpty();
    }

    public boolean hasProducts() {
        return !products.isEmpty();
    }

    public boolean hasFeatures() {
        return !features.isEmpty();
    }
}
