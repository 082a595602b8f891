{
  "Hostel Details": [
    {
      "hostel_name": "Sri Sai Ladies Hostel",
      "hostel_address": "14, 2nd Cross Street",
      "hostel_area": "Mylapore",
      "hostel_city": "Chennai",
      "hostel_pincode": "600004",
      "hostel_mobileno": "9444012345"
    },
    {
      "hostel_name": "Balaji Mens Hostel",
      "hostel_address": "7, Lake View Road",
      "hostel_area": "T. Nagar",
      "hostel_city": "Chennai",
      "hostel_pincode": "600017",
      "hostel_mobileno": "9444067890"
    }
  ]
}
