/*
 * Persisted city record with a numeric id, a city code, a city name and the code of its province.
 * ObjectBox writes it through CitiesCursor using the metadata in Cities_, and string setters trim
 * whitespace and keep null as null.
 */
package com.beltezo.fleamarket.mvp.model.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Cities {
    /**
     * Store-assigned key, separate from id; package-private so the cursor and id getter in this
     * package can read and set it directly.
     */
    @Id
    long auto_id;

    private Integer id;

    private String cityid;

    private String city;

    private String provinceid;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid == null ? null : cityid.trim();
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city == null ? null : city.trim();
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid == null ? null : provinceid.trim();
    }
}
