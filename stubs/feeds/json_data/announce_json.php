{
  "Student": [
    {
      "title": "CPT June 2014 batch admissions open",
      "date": "15-04-2014",
      "description": "Register at the office with two photographs and a copy of the 12th mark sheet."
    },
    {
      "title": "IPCC mock test",
      "date": "02-05-2014",
      "description": "Full syllabus mock test on Sunday at 9 am in Hall A."
    }
  ],
  "Member": [
    {
      "title": "CPE seminar on Companies Act 2013",
      "date": "20-04-2014",
      "description": "A four hour seminar for members; CPE credit as per ICAI norms."
    },
    {
      "title": "Service tax workshop",
      "date": "10-05-2014",
      "description": "Practical workshop on service tax returns for practising members."
    }
  ]
}
