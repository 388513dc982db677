/*
 * Indexes CA certificates by subject name and finds the one that issued a given certificate. The
 * constructor groups certificates under their subject principal, keeping insertion order. A lookup
 * takes a certificate's issuer principal and tests each matching candidate's public key against
 * the certificate's signature. Equality and hash code depend only on the grouped map.
 */
package app.cert

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

class IssuerCertificateIndex
(vararg caCerts: X509Certificate) : IssuerCertificateFinder {
	val certificatesByIssuer: LinkedHashMap<X500Principal, MutableSet<X509Certificate>>
	
	init {
		certificatesByIssuer = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()
		for (cert in caCerts) {
			val subject: X500Principal = cert.getSubjectX500Principal()
			var byDN = certificatesByIssuer[subject]
			if (byDN == null) {
				byDN = LinkedHashSet()
				certificatesByIssuer[subject] = byDN
			}
			byDN.add(cert)
		}
	}
	
	override fun equals(other: Any?): Boolean {
		return other === this
				   || (other is IssuerCertificateIndex && other.certificatesByIssuer == this.certificatesByIssuer)
	}
	
	override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
		val issuer = cert.getIssuerX500Principal()
		val byIssuerDN = certificatesByIssuer[issuer]
		if (byIssuerDN != null) {
			for (issuerCert in byIssuerDN) {
				try {
					// verify throws when the key does not match the signature, so the first
					// candidate that verifies is returned.
					cert.verify(issuerCert.getPublicKey())
					return issuerCert
				} catch (e: java.lang.Exception) {
					// It's not this one. Try the next one.
				}
			}
		}
		return null
	}
	
	override fun hashCode(): Int {
		return certificatesByIssuer.hashCode()
	}
}
