/*
 * Holds an instance id with a profile byte array, copying the array on the way in and out so
 * callers cannot change the stored bytes.
 */
package com.welrotec.mfs.mwsdk.provisioning.model;

/**
 * Class to hold data preparation response.
 */
public class DataPreparationResponse {

    private String vasInstanceId;
    private byte[] vasProfile;

    public DataPreparationResponse(String vasInstanceId, byte[] vasProfile){
        this.vasInstanceId = vasInstanceId;
        // Cloning here means a null profile throws NullPointerException.
        this.vasProfile = vasProfile.clone();
    }

    public String getVasInstanceId() {
        return vasInstanceId;
    }

    public byte[] getVasProfile() {
        return vasProfile.clone();
    }
}
