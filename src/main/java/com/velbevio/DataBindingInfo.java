package com.velbevio;

//Dummy class for Data Binding

public class DataBindingInfo {
    //intentionally empty
}
