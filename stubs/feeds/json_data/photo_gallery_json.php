{
  "CA IPCC Full Time Classes": [
    {
      "screen_image": "http://www.coaching-portal.example/images/class1.png"
    },
    {
      "screen_image": "http://www.coaching-portal.example/images/campus2.png"
    }
  ],
  "Campus Images": [
    {
      "screen_image": "http://www.coaching-portal.example/images/campus1.png"
    },
    {
      "screen_image": "http://www.coaching-portal.example/images/campus2.png"
    },
    {
      "screen_image": "http://www.coaching-portal.example/images/class1.png"
    }
  ],
  "CPT Inauguration - March 2012 Batch": [
    {
      "screen_image": "http://www.coaching-portal.example/images/event1.png"
    },
    {
      "screen_image": "http://www.coaching-portal.example/images/campus1.png"
    }
  ]
}
