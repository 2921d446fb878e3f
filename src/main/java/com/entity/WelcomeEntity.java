package com.entity;

// The start data; the splash hands it on as raw JSON and reads no field of it.
public class WelcomeEntity {
}
