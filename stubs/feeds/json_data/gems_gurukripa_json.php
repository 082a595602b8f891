{
  "gems": [
    {
      "name": "R. Karthik",
      "mark": "612 / 800",
      "rank": "AIR 4"
    },
    {
      "name": "Priya Subramanian",
      "mark": "598 / 800",
      "rank": "AIR 11"
    },
    {
      "name": "Vignesh Kumar",
      "mark": "520 / 800",
      "rank": ""
    }
  ]
}
