/*
 * Holds an X.509 signing token's state, certificate and its creation, update and expiration dates,
 * either set through accessors or parsed from a server JSON object. The JSON constructor first
 * runs the no-argument constructor, so state starts as NOK and creation and update start at the
 * current time. It then overrides a field only when its key is present. The certificate is read
 * before the dates because a missing expiration key falls back to the certificate's notAfter date.
 */
package morpho.ccmid.sdk.model;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Date;

import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

import util.dates.DateParser;

/**
 * This class represent a X509 token. 
 */
public class SignatureToken implements Serializable{

	private static final long serialVersionUID = -771531294586777872L;

	/**
	 * JSON key names read by the parsing constructor; has() matches them exactly, so a key spelled
	 * differently is treated as absent.
	 */
	private static final String KEY_CREATION = "creation";
	private static final String KEY_EXPIRATION = "expiration";
	private static final String KEY_UPDATE= "update";
	private static final String KEY_X509_CERTIFICATE = "x509Certificate";
	private static final String KEY_X509_STATE = "x509State";
	
	/**
	 * The state value the server sends for a failed token; the constructor maps it to NOK instead
	 * of passing it to valueOf.
	 */
	private static final String X509STATE_API_VALUE_KO = "KO";	

	Date creation = null;
	
	Date update = null;
	
	/**
	 * Stays null unless a setter, an expiration key or a parsed certificate supplies it.
	 */
	Date expiration = null;
	
	X509State x509State = null;
	
	X509Certificate x509Certificate = null;
	
	/**
	 * Defaults: NOK state, creation and update stamped with the construction time, and a null
	 * expiration and certificate.
	 */
	public SignatureToken() {
		x509State = X509State.NOK;
		creation = new Date();
		update = new Date();
	}

	
	public Date getCreation() {
		return creation;
	}

	
	public Date getExpiration() {
		return expiration;
	}

		public Date getUpdate() {
		return update;
	}

	public X509Certificate getX509Certificate() {
		return x509Certificate;
	}
	public X509State getX509State() {
		return x509State;
	}
	
	public void setCreation(Date creation) {
		this.creation = creation;
	}

	public void setExpiration(Date expiration) {
		this.expiration = expiration;
	}
	
	public void setUpdate(Date update) {
		this.update = update;
	}

	public void setX509Certificate(X509Certificate x509Certificate) {
		this.x509Certificate = x509Certificate;
	}

	public void setX509State(X509State x509State) {
		this.x509State = x509State;
	}	
	

	/**
	 * Each optional key overrides the default set by this(), so an empty object yields the same
	 * token as the no-argument constructor.
	 */
	public SignatureToken(JSONObject jsonObject) throws CcmidException {
		this();
		try {
			if (jsonObject.has(KEY_X509_STATE)) {
				String stringVal = jsonObject.getString(KEY_X509_STATE);
				//A KO state is mapped to NOK
				if (stringVal.equals(X509STATE_API_VALUE_KO)) { 
					x509State = X509State.NOK;	
				}else {	
					// Any state other than KO must equal an X509State constant name exactly; an
					// unknown value makes valueOf throw IllegalArgumentException, which the
					// generic catch below wraps.
					x509State = X509State.valueOf(jsonObject.getString(KEY_X509_STATE));	
				}
			}
			
			if (jsonObject.has(KEY_X509_CERTIFICATE)) {
				//Get the Certificate
				CertificateFactory fact = CertificateFactory.getInstance("X.509");
				String certificateBase64 = jsonObject.getString(KEY_X509_CERTIFICATE);
				// The JSON value is Base64 text; decoding gives the encoded certificate bytes that
				// the X.509 factory parses.
				ByteArrayInputStream bis = new ByteArrayInputStream(Base64.decodeBase64(certificateBase64.getBytes()));
				x509Certificate =  (X509Certificate) fact.generateCertificate(bis);				
			}
			
			if (jsonObject.has(KEY_CREATION)) {
				// Date strings go through DateParser; a failure there lands in the generic catch
				// rather than the JSONException one.
				Calendar dateCalendar = DateParser.parse(jsonObject.getString(KEY_CREATION));
				creation = dateCalendar.getTime();
			}	
			if (jsonObject.has(KEY_UPDATE)) {
				Calendar dateCalendar = DateParser.parse(jsonObject.getString(KEY_UPDATE));
				update = dateCalendar.getTime();
			}
			
			if (jsonObject.has(KEY_EXPIRATION)) {
				Calendar dateCalendar = DateParser.parse(jsonObject.getString(KEY_EXPIRATION));
				expiration = dateCalendar.getTime();
			}else {
				//If no expiration Date defined, get it in certificate
				if (x509Certificate != null) {
					// Reached only when no expiration key exists and a certificate was parsed;
					// otherwise expiration stays null.
					expiration = x509Certificate.getNotAfter();
				}
			}		

		} catch (JSONException e1) {
			// JSON access errors are reported with a parsing message.
			throw new CcmidRequestValidationFailureException("Unable to parse ActivationContext.", e1);
		}
		catch (Exception e1) {
			// Every other failure, including certificate factory, Base64, state or date errors,
			// becomes the same exception type but with a different message.
			throw new CcmidRequestValidationFailureException("Unable to decrypt server data", e1);
		}
	}

}
