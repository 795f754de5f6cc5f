/*
 * Response body for a competitions request: the status fields inherited from GenericResponse plus
 * the list of competition entries carried in data.
 */
package com.evnezo.domain.response.getcompetitions;

import com.evnezo.domain.response.GenericResponse;

import java.io.Serializable;
import java.util.List;

public class GetCompetitionsResponse extends GenericResponse implements Serializable {
    static final long serialVersionUID = -1854997121749791255l;

    public GetCompetitionsResponse() {
    }

    /**
     * Stays null until setData is called; the getter returns the stored list itself.
     */
    private List<GetCompetitionsDataResponse> data;

    public List<GetCompetitionsDataResponse> getData() {
        return data;
    }

    public void setData(List<GetCompetitionsDataResponse> data) {
        this.data = data;
    }

}
