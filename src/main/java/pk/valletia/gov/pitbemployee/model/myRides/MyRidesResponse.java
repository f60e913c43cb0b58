/*
 * Holds the ride offers that Gson fills from the "my_offers" key of a server response, on top of
 * what ApiResponse carries; the list is reachable both as a public field and through the getter
 * and setter.
 */
package pk.valletia.gov.pitbemployee.model.myRides;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.network.callback.ApiResponse;

import pk.valletia.gov.pitbemployee.model.availableRides.AvailableRide;

public final class MyRidesResponse extends ApiResponse {

    @SerializedName("my_offers")
    public List<AvailableRide> availableRides;

    public MyRidesResponse(List<AvailableRide> availableRides) {
        this.availableRides = availableRides;
    }

    public final List<AvailableRide> getAvailableRides() {
        return availableRides;
    }

    public final void setAvailableRides(List<AvailableRide> availableRides) {
        this.availableRides = availableRides;
    }
}
