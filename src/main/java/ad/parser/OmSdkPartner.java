package ad.parser;

import com.iab.omid.library.corpmailru.adsession.Partner;

// класс партнера для работы с OMSDK
public interface OmSdkPartner {
    /**
     * Shared Open Measurement partner, created once when this interface is first initialized.
     */
    Partner partner = Partner.createPartner("Corpmailru", "5.21.0");

}
